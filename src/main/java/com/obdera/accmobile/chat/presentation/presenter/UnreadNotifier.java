package com.obdera.accmobile.chat.presentation.presenter;

import com.obdera.accmobile.chat.presentation.view.ConversationCallback;
import com.obdera.framework.log.Logger;
import com.tencent.TIMGroupManager;
import com.tencent.TIMGroupPendencyItem;
import com.tencent.TIMValueCallBack;

import java.util.List;

/**
 * Asks IM for the pending group requests (the system messages of groups) and hands the newest one,
 * with the time it was seen, to the conversation list.
 */
public class UnreadNotifier {

    private static final String TAG = "UnreadNotifier";

    private final ConversationCallback callback;

    public UnreadNotifier(ConversationCallback callback) {
        this.callback = callback;
    }

    public void notifyUnread() {
        TIMGroupManager.getInstance().getGroupPendencyList(new TIMValueCallBack<List<TIMGroupPendencyItem>>() {
            @Override
            public void onError(int code, String desc) {
                Logger.debug(TAG, "group requests not loaded: " + code + " " + desc);
            }

            @Override
            public void onSuccess(List<TIMGroupPendencyItem> items) {
                if (items != null && !items.isEmpty()) {
                    callback.onGroupPendency(items.get(0), System.currentTimeMillis() / 1000);
                }
            }
        });
    }
}
