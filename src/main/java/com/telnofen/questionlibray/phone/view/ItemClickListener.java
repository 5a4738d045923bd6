/*
 * Handles taps on question rows. It looks up the tapped row in RecommendHomeItemView's list, runs
 * the view's onItemClick hook, then opens that question's detail page with the current UserSession
 * uid.
 */
package com.telnofen.questionlibray.phone.view;

import android.view.View;

import com.telnofen.questionlibray.common.helper.NavigationHelper;
import com.telnofen.questionlibray.common.account.UserSession;
import com.telnofen.questionlibray.phone.entity.QuestionBean;
import com.github.jdsjlzx.interfaces.OnItemClickListener;

class ItemClickListener implements OnItemClickListener {
    final RecommendHomeItemView homeItemView;

    ItemClickListener(RecommendHomeItemView homeItemView) {
        this.homeItemView = homeItemView;
    }

    @Override
    public void onItemClick(View v, int position) {
        // The size check drops positions past the end; for example, position 5 with 5 items is
        // ignored.
        if (homeItemView.questionList != null && homeItemView.questionList.size() > position) {
            Object object = homeItemView.questionList.get(position);
            if (object instanceof QuestionBean.QuestionListBean) {
                QuestionBean.QuestionListBean questionBean = (QuestionBean.QuestionListBean) object;
                homeItemView.onItemClick(questionBean, position);
                NavigationHelper.openFaqDetail(homeItemView.getContext(), String.valueOf(questionBean.getQuestionID()), UserSession.uid);

            }
        }
    }
}
