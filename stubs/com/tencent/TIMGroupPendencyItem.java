package com.tencent;

/**
 * Stand-in for Tencent IM's TIMGroupPendencyItem: a pending group request.
 */
public class TIMGroupPendencyItem {

    private String groupId = "";

    /** The group the request is about. */
    public String getGroupId() {
        return groupId;
    }
}
