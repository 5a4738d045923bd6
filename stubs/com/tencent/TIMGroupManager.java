package com.tencent;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Tencent IM's TIMGroupManager, in memory: no one else asks to join a group here, so no
 * group request is pending.
 */
public class TIMGroupManager {

    private static final TIMGroupManager INSTANCE = new TIMGroupManager();

    private TIMGroupManager() {
    }

    public static TIMGroupManager getInstance() {
        return INSTANCE;
    }

    /** The pending group requests: none. */
    public void getGroupPendencyList(TIMValueCallBack<List<TIMGroupPendencyItem>> callback) {
        if (callback != null) {
            callback.onSuccess(new ArrayList<TIMGroupPendencyItem>());
        }
    }
}
