/*
 * Sends an up vote for one answer through the adapter with operatType "1", and only for a
 * logged-in user.
 */
package app.feedback.adapter;

import android.view.View;

import app.feedback.adapter.AnswerListAdapter.AnswerViewHolder;
import app.feedback.entity.AnswerItem;
import com.telnofen.questionlibray.common.account.UserSession;

class UpClickListener implements View.OnClickListener {
    final AnswerListAdapter owner;
    final AnswerItem answer;
    final AnswerViewHolder holder;
    final String answerId;

    UpClickListener(AnswerListAdapter owner, AnswerItem answer, AnswerViewHolder holder, String answerId) {
        this.owner = owner;
        this.answer = answer;
        this.holder = holder;
        this.answerId = answerId;
    }

    @Override
    public void onClick(View view) {
        if (UserSession.checkLoggedIn()) {
            // Blocks the vote when upFlag is "1" or downFlag is "2", the same test
            // onBindViewHolder uses to lock both buttons. The flags come from the answer captured
            // at bind time.
            if (!"1".equals(answer.getUpFlag()) && !"2".equals(answer.getDownFlag())) {
                owner.appreciate(holder, "1", answerId);
            }
        }
    }
}
