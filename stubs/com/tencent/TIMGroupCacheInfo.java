package com.tencent;

/**
 * Stand-in for Tencent IM's TIMGroupCacheInfo: the cached information of a group.
 */
public class TIMGroupCacheInfo {

    private final TIMGroupDetailInfo groupInfo;

    public TIMGroupCacheInfo(TIMGroupDetailInfo groupInfo) {
        this.groupInfo = groupInfo;
    }

    public TIMGroupDetailInfo getGroupInfo() {
        return groupInfo;
    }
}
