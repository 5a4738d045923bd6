/*
 * Sends a down vote for one answer through the adapter with operatType "2". The click does nothing
 * unless the user is logged in and the answer's flags show no earlier vote.
 */
package app.feedback.adapter;

import android.view.View;

import app.feedback.adapter.AnswerListAdapter.AnswerViewHolder;
import app.feedback.entity.AnswerItem;
import com.telnofen.questionlibray.common.account.UserSession;

class DownClickListener implements View.OnClickListener {
    final AnswerListAdapter owner;
    final AnswerItem answer;
    final AnswerViewHolder holder;
    final String answerId;

    DownClickListener(AnswerListAdapter owner, AnswerItem answer, AnswerViewHolder holder, String answerId) {
        this.owner = owner;
        this.answer = answer;
        this.holder = holder;
        this.answerId = answerId;
    }

    @Override
    public void onClick(View view) {
        if (UserSession.checkLoggedIn()) {
            // This is the same test onBindViewHolder uses to lock the buttons, read from the
            // answer captured at bind time.
            if (!"1".equals(answer.getUpFlag()) && !"2".equals(answer.getDownFlag())) {
                owner.appreciate(holder, "2", answerId);
            }
        }
    }
}
