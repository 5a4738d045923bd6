/*
 * Opens a one-to-one (C2C) chat with the profile's user when the chat button is tapped, after the
 * click is logged with EventTracker. A signed-out user gets a login toast instead. The last
 * argument to ChatActivity.start is false when followState is 1, the value FollowCheckCallback
 * stores for code 1 ("+ 关注"), and true for any other state.
 */
package com.obdera.accmobile.livegroup;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.timchat.ui.ChatActivity;
import com.obdera.framework.util.ToastUtils;
import com.tencent.TIMConversationType;

/**
 * 聊天按钮的点击监听器
 */
class ChatClickListener implements View.OnClickListener {
    final UserProfileFragment fragment;

    ChatClickListener(UserProfileFragment userProfileFragment) {
        this.fragment = userProfileFragment;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        if (SessionFacade.isSignedIn()) {
            if (fragment.followState == 1) {
                ChatActivity.start(fragment.getContext(), fragment.userId, TIMConversationType.C2C, false);
            } else {
                ChatActivity.start(fragment.getContext(), fragment.userId, TIMConversationType.C2C, true);
            }
        } else {
            ToastUtils.showMessage(fragment.context, "您尚未登录，请登录");
        }
    }
}
