/*
 * Displays the response's message text in a single TextView. The tag image is looked up, but bind
 * leaves it unchanged, and unbind has nothing to release.
 */
package faq.answer.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.player.IdRes;
import app.feedback.entity.QuestionDetailResponse;

/**
 *
 * 答案提醒
 */
public class AnswerMsgHolder extends AnswerItemHolder {
    private TextView answerMsg;
    private ImageView answerTag;

    public AnswerMsgHolder(View itemView) {
        super(itemView);
        answerMsg = (TextView) itemView.findViewById(IdRes.tv_answer_msg);
        answerTag = (ImageView) itemView.findViewById(IdRes.iv_answer_tag);
    }

    @Override
    public void bind(int position, QuestionDetailResponse feedBackItem) {
        String message = feedBackItem.getMsg();
        // A null message shows as empty text.
        answerMsg.setText(message);
    }

    @Override
    public void unbind() {

    }
}
