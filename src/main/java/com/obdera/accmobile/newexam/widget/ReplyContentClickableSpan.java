package com.obdera.accmobile.newexam.widget;

import android.text.style.ClickableSpan;
import android.view.View;

import com.obdera.accmobile.newexam.ui.evaluate_and_oraise.StudentEvaluateActivity;

/**
 * Click span on a reply's text: tapping it starts a reply to that comment, addressed to the
 * reply's sender.
 */
public class ReplyContentClickableSpan extends ClickableSpan {

    private final StudentEvaluateActivity activity;
    private int commentId;
    private String fromId;

    public ReplyContentClickableSpan(StudentEvaluateActivity activity) {
        this.activity = activity;
    }

    /** The comment replied to and the sender of the tapped reply. */
    public void getInfo(int commentId, String fromId) {
        this.commentId = commentId;
        this.fromId = fromId;
    }

    @Override
    public void onClick(View widget) {
        activity.prepareReply(commentId, fromId);
    }
}
