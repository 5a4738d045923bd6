/*
 * Receives the result of an add-friend call from the IM SDK and only logs it: the error code and
 * message on failure, or the result list on success. The stored adapter is not read here.
 */
package com.obdera.accmobile.chat;

import android.util.Log;

import com.tencent.TIMFriendResult;
import com.tencent.TIMValueCallBack;

import java.util.List;

/**
 * 添加好友的回调
 */

class AddFriendCallback implements TIMValueCallBack<List<TIMFriendResult>> {
    final MessageListAdapter adapter;

    AddFriendCallback(MessageListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onError(int i, String s) {
        Log.e(MessageListAdapter.TAG, "addFriend onError code : " + i + ", msg : " + s);
    }

    @Override
    public void onSuccess(List<TIMFriendResult> timFriendResults) {
        Log.e(MessageListAdapter.TAG, "addFriend onSuccess code : " + timFriendResults);
    }
}
