/*
 * Handles the result of an asynchronous add-friend request for ConnectActivity. On success it logs
 * each returned friend result and opens a one-to-one chat with that identifier. On failure it only
 * logs the error code.
 */
package com.obdera.accmobile.message.ui.activities;

import com.obdera.accmobile.timchat.ui.ChatActivity;
import com.obdera.framework.log.Logger;
import com.tencent.TIMConversationType;
import com.tencent.TIMFriendResult;
import com.tencent.TIMValueCallBack;

import java.util.List;

class AddFriendCallback implements TIMValueCallBack<List<TIMFriendResult>> {
    final ConnectActivity activity;

    AddFriendCallback(ConnectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<TIMFriendResult> timFriendResults) {
        Logger.error(ConnectActivity.TAG5, "addFriend succ");
        // A chat screen is started for every result whatever its status, so a batch of several
        // identifiers opens several chats one after another.
        for (TIMFriendResult res : timFriendResults) {
            Logger.error(ConnectActivity.TAG5, "identifier: " + res.getIdentifer() + " status: " + res.getStatus());
            String identifierStr = res.getIdentifer();
            ChatActivity.startChat(activity, identifierStr, TIMConversationType.C2C);
        }
    }

    @Override
    public void onError(int code, String desc) {
        Logger.error(ConnectActivity.TAG5, "addFriend failed: " + code + " desc");

    }
}
