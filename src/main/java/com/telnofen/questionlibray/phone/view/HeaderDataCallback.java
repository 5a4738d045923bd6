/*
 * Handles the answer to the header request that refreshData starts. It shows the list again and
 * hides the loading view and the error text. It then copies the hot questions from the first
 * result item into the view's list and cache, or shows an error message when that list is missing
 * or empty.
 */
package com.telnofen.questionlibray.phone.view;

import android.util.Log;
import android.view.View;

import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.telnofen.questionlibray.phone.entity.QuestionBean;
import com.telnofen.questionlibray.phone.entity.QuestionHeaderBean;

import java.util.List;

class HeaderDataCallback implements DataCallback {
    final RecommendHomeItemView homeItemView;

    HeaderDataCallback(RecommendHomeItemView homeItemView) {
        this.homeItemView = homeItemView;
    }

    @Override
    public void buildDataCallBack(BuildResponse buildResponse) {
        homeItemView.recyclerView.setVisibility(View.VISIBLE);
        homeItemView.loadingHelper.hideLoadingView();
        homeItemView.errorView.setVisibility(View.GONE);
        // Only the first element is inspected, and only if it is a QuestionHeaderBean; any other
        // result leaves the list as it was and shows no error.
        List list = buildResponse.getData();

        if (list != null && list.size() > 0) {
            Object object = list.get(0);
            if (object instanceof QuestionHeaderBean) {

                List<QuestionBean.QuestionListBean> questionList = ((QuestionHeaderBean) object).getHotQuestionList();
                if (questionList != null && questionList.size() > 0) {
                    homeItemView.questionList.clear();
                    homeItemView.questionList.addAll(questionList);
                    // Kept so that a later refreshData redraws from this list without a new
                    // request.
                    homeItemView.cachedQuestions = questionList;
                    homeItemView.adapter.notifyDataSetChanged();
                    Log.d(homeItemView.tag, "buildDataCallBack: mQuestionList  == " + homeItemView.questionList);
                } else {

                    homeItemView.errorView.setText("暂无财税问答数据");
                    homeItemView.errorView.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
