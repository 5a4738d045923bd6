/*
 * Click handler on the comment and praise detail screen. It opens a one-to-one chat with the
 * record's other user, or shows a toast instead when that user is the signed-in user. Nothing
 * happens while the record is still null.
 */
package com.obdera.accmobile.message.ui.activities;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.timchat.ui.ChatActivity;
import com.obdera.framework.util.ToastUtils;
import com.tencent.TIMConversationType;

class CommentAndPraiseChatListener implements View.OnClickListener {
    final CommentAndPraiseDetailActivity activity;

    CommentAndPraiseChatListener(CommentAndPraiseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        if (activity.commentAndPraise != null) {
            // The record's uid is the chat target, so equality with the session uid means the user
            // would be messaging themself.
            if (activity.commentAndPraise.getBeUid().equals(SessionFacade.getUid())) {
                ToastUtils.showToast(activity.context, "不能给自己发消息");
            } else {
                ChatActivity.startChat(activity.context, activity.commentAndPraise.getBeUid(), TIMConversationType.C2C);
            }
        }
    }
}
