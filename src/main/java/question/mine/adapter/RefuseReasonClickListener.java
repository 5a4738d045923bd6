/*
 * Click handler that opens AskRefuseActivity for the question ID captured when the listener was
 * created, using the InvitedQuestionAdapter's context.
 */
package question.mine.adapter;

import android.view.View;

import com.telnofen.questionlibray.faqcontent.activity.AskRefuseActivity;

class RefuseReasonClickListener implements View.OnClickListener {

    final InvitedQuestionAdapter adapter;
    final String questionId;

    RefuseReasonClickListener(InvitedQuestionAdapter adapter, String questionId) {
        this.adapter = adapter;
        this.questionId = questionId;
    }

    @Override
    public void onClick(View view) {
        AskRefuseActivity.start(adapter.context, questionId);
    }
}
