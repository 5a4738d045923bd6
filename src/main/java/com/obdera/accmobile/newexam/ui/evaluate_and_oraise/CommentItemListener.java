/*
 * Reacts to taps in the comment list of the student comment screen by writing reply state into the
 * activity and by starting like requests. Both reply callbacks empty and focus the input field,
 * raise the soft keyboard and set replying, replyCommentId and replyContent. SendClickListener
 * later reads these fields to choose between a new comment and a reply. The like callback stores
 * the tapped position in clickPosition before sending, because LikeCallback reads that field to
 * update the matching comment when the response arrives.
 */
package com.obdera.accmobile.newexam.ui.evaluate_and_oraise;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.exam.nav.ItemActionListener;
import com.obdera.accmobile.request.adapter.RequestTask;
import com.obdera.accmobile.request3.RequestCommand;
import com.obdera.accmobile.newexam.entity.MoreCommentData;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.NetworkUtil;

/**
 * 条目点击事件
 */
class CommentItemListener implements ItemActionListener {
    final StudentEvaluateActivity activity;

    CommentItemListener(StudentEvaluateActivity activity) {
        this.activity = activity;
    }

    /**
     * 条目点击的回调
     *
     * @param commentId    点击的条目的id
     * @param replyContent 点击的条目的内容
     */
    @Override
    public void onPaperSelected(int commentId, String replyContent) {
        // The reply starts from an empty field, and replying stays true until
        // KeyboardLayoutListener sees the keyboard close.
        activity.inputEditText.setText("");
        activity.inputEditText.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(activity.inputEditText, InputMethodManager.SHOW_IMPLICIT);
        activity.replying = true;
        activity.replyCommentId = commentId;
        activity.replyContent = replyContent;
    }

    @Override
    public void onItemClick(View v, int position) {
        activity.inputEditText.setText("");
        activity.inputEditText.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(activity.inputEditText, InputMethodManager.SHOW_IMPLICIT);
        // A tap on a whole row replies to that comment without quoting it, so replyContent is
        // blank and the id is taken from the row's entry in the shared comments list.
        activity.replyContent = "";
        activity.replyCommentId = ((MoreCommentData.CommentListBean) activity.comments.get(position)).getCommentID();
        activity.replying = true;
    }

    // 点赞
    @Override
    public void onTextItemClick(TextView v, int position) {

        activity.clickPosition = position;
        Logger.error("--->", "点赞前的是==" + position);
        if (NetworkUtil.isConnected(activity)) {// 网络可用
            EbookUtils.showLoading(activity);
            if (activity.themeRequest == null) {
                activity.themeRequest = new RequestTask(
                        RequestCommand.GET_COMMENT_THEMD,
                        new LikeCallback(this)
                );
            }
            activity.themeRequest.getParams().addParam("commentID", String
                    .valueOf(((MoreCommentData.CommentListBean) activity.comments.get(position)).getCommentID()));
            activity.themeRequest.execute();
        } else {
            EbookUtils.showCenterToast(activity, "请连接网络");
        }
    }
}
