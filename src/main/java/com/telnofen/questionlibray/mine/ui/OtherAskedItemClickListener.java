package com.telnofen.questionlibray.mine.ui;

import android.view.View;

import com.telnofen.questionlibray.faqcontent.activity.FaqDetailActivity;
import com.telnofen.questionlibray.mine.model.entity.gsonbean.OtherAskedQuestion;
import com.github.jdsjlzx.interfaces.OnItemClickListener;

/**
 * Opens the question detail for a tapped other-asked row, passing the activity itself as the
 * context and the row's question ID; unlike the child-click listener it checks no view id and
 * stores nothing.
 */
class OtherAskedItemClickListener implements OnItemClickListener {
  final  OtherAskedListActivity activity;
    OtherAskedItemClickListener(OtherAskedListActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        String questionTitle =
                ((OtherAskedQuestion.QuestionListBean) activity.questionList.get(position))
                        .getQuestionID();
        FaqDetailActivity.start(activity, questionTitle);
    }
}
