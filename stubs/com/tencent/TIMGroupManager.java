package com.tencent;

import java.util.List;

/**
 * Stand-in for Tencent IM's TIMGroupManager. The IM service is not here: no group data is
 * available.
 */
public class TIMGroupManager {

    private static final TIMGroupManager INSTANCE = new TIMGroupManager();

    private TIMGroupManager() {
    }

    public static TIMGroupManager getInstance() {
        return INSTANCE;
    }

    /** The pending group requests; not available without the IM service. */
    public void getGroupPendencyList(TIMValueCallBack<List<TIMGroupPendencyItem>> callback) {
        if (callback != null) {
            callback.onError(TIMFriendshipManager.ERR_NOT_LOGGED_IN, "IM is not available");
        }
    }
}
