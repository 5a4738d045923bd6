/*
 * Click handler for an answer row's accept button: it asks the adapter to accept the answer only
 * when UserSession.checkLoggedIn() returns true, and otherwise does nothing.
 */
package app.feedback.adapter;

import android.view.View;

import com.telnofen.questionlibray.common.account.UserSession;

class AcceptClickListener implements View.OnClickListener{
    final AnswerListAdapter owner;
    final String answerId;
    final String questionId;
    AcceptClickListener(AnswerListAdapter owner,String answerId,String questionId){
        this.owner=owner;
        this.answerId=answerId;
        this.questionId=questionId;
    }

    @Override
    public void onClick(View view) {
        if (UserSession.checkLoggedIn()) {
            owner.acceptAnswer(answerId, questionId);
        }
    }
}
