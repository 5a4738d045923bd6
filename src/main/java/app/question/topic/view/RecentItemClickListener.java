/*
 * Opens the question detail screen for a tapped recent-question row, passing that row's question
 * ID as a string extra named questionId.
 */
package app.question.topic.view;

import android.content.Intent;
import android.view.View;

import com.github.jdsjlzx.interfaces.OnItemClickListener;

import com.telnofen.questionlibray.faqcontent.activity.FaqDetailActivity;
import com.telnofen.questionlibray.phone.entity.QuestionBean;

class RecentItemClickListener implements OnItemClickListener {
    final RecentQuestionFragment fragment;

    RecentItemClickListener(RecentQuestionFragment recentQuestionFragment) {
        this.fragment = recentQuestionFragment;
    }

    @Override
    public void onItemClick(View view, int i) {
        Intent intent = new Intent(this.fragment.getContext(), FaqDetailActivity.class);
        // The click position is used directly as an index into the fragment's questionList, which
        // is the same list the adapter displays.
        intent.putExtra("questionId", String.valueOf(((QuestionBean.QuestionListBean) this.fragment.questionList.get(i)).getQuestionID()));
        this.fragment.startActivity(intent);
    }
}
