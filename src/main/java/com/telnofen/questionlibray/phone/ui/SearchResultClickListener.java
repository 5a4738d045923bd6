/*
 * Opens a detail screen for a tapped search result. A question item opens the FAQ detail screen
 * with its question id. Any other item is treated as an expert and opens that user's personal page
 * under the activity's event tag.
 */
package com.telnofen.questionlibray.phone.ui;

import android.content.Intent;
import android.view.View;

import com.telnofen.questionlibray.faqcontent.activity.FaqDetailActivity;
import com.telnofen.questionlibray.mine.ui.PersonalActivity;
import com.telnofen.questionlibray.phone.entity.QuestionBean;
import com.telnofen.questionlibray.phone.entity.SearchBean;

import com.github.jdsjlzx.interfaces.OnItemClickListener;

/**
 * 点击结果
 */
class SearchResultClickListener implements OnItemClickListener {
    final SearchActivity activity;

    SearchResultClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        Object object = activity.resultItems.get(position);
        // Anything that is not a question is cast to ExpertListBean, so the result list may hold
        // only these two types; any other type makes the cast throw.
        if (object instanceof QuestionBean.QuestionListBean) {
            QuestionBean.QuestionListBean questionListBean = (QuestionBean.QuestionListBean) object;
            Intent intent = new Intent(activity, FaqDetailActivity.class);
            // The id is passed as a string extra under the key questionId.
            intent.putExtra("questionId", String.valueOf(questionListBean.getQuestionID()));
            activity.startActivity(intent);

        } else {
            // The tapped position is stored on the activity before the personal page is launched.
            activity.pendingPosition = position;
            SearchBean.ExpertListBean expertListBean = (SearchBean.ExpertListBean) activity.resultItems.get(position);
            // 查看老师页
            PersonalActivity.launchWithEventTag(activity, activity.activityName, 2, String.valueOf(expertListBean.getUserID()));
        }
    }
}
