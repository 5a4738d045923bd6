package com.tencent;

/**
 * Stand-in for Tencent IM's TIMGroupDetailInfo: the details of a group.
 */
public class TIMGroupDetailInfo {

    private final String groupId;

    public TIMGroupDetailInfo(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupId() {
        return groupId;
    }
}
