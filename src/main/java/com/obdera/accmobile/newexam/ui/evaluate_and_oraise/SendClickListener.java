/*
 * Handles the send button on the comment screen. If there is no network or the input is empty, it
 * only shows a toast. Otherwise, the activity's replying flag chooses between publishing a new
 * comment and publishing a reply to replyCommentId. The comment-list callbacks set that flag, and
 * it is cleared when the keyboard closes.
 */
package com.obdera.accmobile.newexam.ui.evaluate_and_oraise;

import android.text.TextUtils;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.framework.util.NetworkUtil;

class SendClickListener implements View.OnClickListener {
    final StudentEvaluateActivity activity;

    SendClickListener(StudentEvaluateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        EventTracker.onClick(v);
        String toast = "请连接网络";
        if (!NetworkUtil.isConnected(activity)) {// 网络不给力
            EbookUtils.showCenterToast(activity, toast);
        } else if (!TextUtils.isEmpty(activity.inputEditText.getText().toString())) {// 输入框不为空
            // publishType is stored on the activity before the switch reads it, so within this
            // call the stored type and the chosen action match.
            if (activity.replying) {
                activity.publishType = "publishReply";
            } else {
                activity.publishType = "publishComment";
            }
            switch (activity.publishType) {
                case "publishComment":// 发表评论
                    activity.publishComment();
                    break;
                case "publishReply":// 发表回复
                    activity.publishReply(activity.replyCommentId, activity.replyContent);
                    break;
            }
        } else {
            toast = "输入内容不能为空！";
            EbookUtils.showCenterToast(activity, toast);

        }
    }
}
