/*
 * Opens the question detail screen for a tapped wait-answer row, passing its question ID as a
 * string "questionId" extra, and logs the click through the fragment.
 */
package app.question.ui;

import android.content.Intent;
import android.view.View;

import com.telnofen.questionlibray.faqcontent.activity.FaqDetailActivity;
import com.telnofen.questionlibray.phone.entity.WaitAnswerBean;

import com.github.jdsjlzx.interfaces.OnItemClickListener;

class WaitAnswerItemClickListener implements OnItemClickListener {
    final WaitAnswerFragment fragment;

    WaitAnswerItemClickListener(WaitAnswerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View v, int position) {
        // Indexes fragment.questions directly by the position the wrapping adapter reports.
        WaitAnswerBean.QuestionListBean entity = fragment.questions.get(position);
        // Tracking happens only for a non-null entry.
        if (entity != null)
            fragment.trackQuestionClick(entity.getQuestionTitle(), entity.getQuestionType(),
                    entity.getAnswerCount(), entity.getAnswerUserId(), entity.getCreateTime());
        Intent intent = new Intent(fragment.getContext(), FaqDetailActivity.class);
        intent.putExtra("questionId", String.valueOf(entity.getQuestionID()));
        fragment.startActivity(intent);
    }
}
