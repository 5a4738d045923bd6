/*
 * Opens the report screen for one answer. With a non-empty answer id it starts FaqJubaoActivity
 * from the adapter's context, passing reportType "2" and the answer id under the key "qusID"; with
 * an empty or null id the click is ignored.
 */
package app.feedback.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.telnofen.questionlibray.faqcontent.activity.FaqJubaoActivity;

class ReportClickListener implements View.OnClickListener {
    final AnswerListAdapter owner;
    final String answerId;

    ReportClickListener(AnswerListAdapter owner, String answerId) {
        this.owner = owner;
        this.answerId = answerId;
    }

    @Override
    public void onClick(View view) {
        if (!TextUtils.isEmpty(answerId)) {
            Intent intent = new Intent(owner.context, FaqJubaoActivity.class);
            intent.putExtra("reportType", "2");
            intent.putExtra("qusID", answerId);
            owner.context.startActivity(intent);
        }
    }
}
