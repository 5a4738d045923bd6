/*
 * Opens FaqJubaoActivity for the head holder's question, sending reportType "1" and the id under
 * "qusID"; a null or empty question id makes the tap do nothing.
 */
package faq.answer.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.telnofen.questionlibray.faqcontent.activity.FaqJubaoActivity;

/**
 * 举报的回调
 */

class ReportClickListener implements View.OnClickListener {
   final QuestionHeadHolder holder;

    ReportClickListener(QuestionHeadHolder questionHeadHolder) {
        holder = questionHeadHolder;
    }

    @Override
    public void onClick(View view) {
        if (!TextUtils.isEmpty(holder.questionId)) {
            Intent intentdata = new Intent(holder.context, FaqJubaoActivity.class);
            intentdata.putExtra("reportType", "1");
            intentdata.putExtra("qusID", holder.questionId);
            holder.context.startActivity(intentdata);
        }
    }
}
