/*
 * Launches PersonalActivity for the question's asking user id, passing 2 as well; a tap before the
 * holder has a question does nothing.
 */
package faq.answer.ui;

import android.view.View;

import com.telnofen.questionlibray.mine.ui.PersonalActivity;

/**
 * 跳转到个人主页
 */

class PersonalClickListener implements View.OnClickListener {
   final QuestionHeadHolder holder;

    PersonalClickListener(QuestionHeadHolder questionHeadHolder) {
        holder = questionHeadHolder;
    }

    @Override
    public void onClick(View view) {
        if (holder.question == null) {
            return;
        }
        PersonalActivity.launch(holder.context, 2,
                holder.question.getAskUserID());
    }
}
