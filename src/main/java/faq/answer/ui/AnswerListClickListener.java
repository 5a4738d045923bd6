/*
 * Opens FaqAnserListActivity for the head holder's question, passing its id under the "questionID"
 * extra. Nothing happens when UserSession.checkLoggedIn returns false, so a logged-out tap never
 * starts the screen.
 */
package faq.answer.ui;

import android.content.Intent;
import android.view.View;

import com.telnofen.questionlibray.common.account.UserSession;
import com.telnofen.questionlibray.faqcontent.activity.FaqAnserListActivity;

/**
 * 答案列表点击回调
 */

class AnswerListClickListener implements View.OnClickListener {
    final QuestionHeadHolder holder;

    AnswerListClickListener(QuestionHeadHolder questionHeadHolder) {
        holder = questionHeadHolder;
    }

    @Override
    public void onClick(View view) {
        if (UserSession.checkLoggedIn()) {
            Intent intent = new Intent(holder.context,
                    FaqAnserListActivity.class);
            intent.putExtra("questionID", holder.questionId);
            holder.context.startActivity(intent);
        }
    }
}
