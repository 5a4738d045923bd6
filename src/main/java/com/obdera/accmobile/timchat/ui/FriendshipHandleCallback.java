/*
 * Receives the result of handling a friend request for FriendshipHandleActivity. On success it
 * returns RESULT_OK with an operate flag and closes the screen; on error it only shows a failure
 * toast and leaves the screen open.
 */
package com.obdera.accmobile.timchat.ui;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.obdera.accmobile.R;
import com.obdera.framework.util.ToastUtils;
import com.tencent.TIMFriendResult;
import com.tencent.TIMValueCallBack;

/**
 * 处理好友请求的结果回调
 */
class FriendshipHandleCallback implements TIMValueCallBack<TIMFriendResult> {
    final FriendshipHandleActivity activity;

    FriendshipHandleCallback(FriendshipHandleActivity friendshipHandleActivity) {
        this.activity = friendshipHandleActivity;
    }

    @Override
    public void onSuccess(TIMFriendResult result) {
        Intent intent = new Intent();
        // The caller that started this activity for result receives this flag along with
        // RESULT_OK.
        intent.putExtra("operate", true);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    @Override
    public void onError(int code, String desc) {
        // The error code and description are not shown; the user only sees a fixed message.
        ToastUtils.show(activity, activity.getString(R.string.friendship_handle_fail), Toast.LENGTH_SHORT);
    }
}
