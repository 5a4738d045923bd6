/*
 * Opens AskRefuseActivity for the head holder's question, passing its id under the "questionID"
 * extra. No login or empty-id check is made here.
 */
package faq.answer.ui;

import android.content.Intent;
import android.view.View;

import com.telnofen.questionlibray.faqcontent.activity.AskRefuseActivity;

/**
 * 拒绝回答的点击回调
 */

class RefuseClickListener implements View.OnClickListener {
    final  QuestionHeadHolder holder;

    RefuseClickListener(QuestionHeadHolder questionHeadHolder) {
        holder = questionHeadHolder;
    }

    @Override
    public void onClick(View view) {
        Intent intentdata = new Intent(holder.context, AskRefuseActivity.class);
        intentdata.putExtra("questionID", holder.questionId);
        holder.context.startActivity(intentdata);
    }
}
