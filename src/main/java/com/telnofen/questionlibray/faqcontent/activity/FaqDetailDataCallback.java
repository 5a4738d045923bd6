/*
 * Handles the question detail response. It first clears the loading indicators and sets the
 * adapter's load state to 0, whatever the outcome. A successful response binds its first question.
 * A missing or empty list shows a wrapped no-data message with the error state, and a null first
 * item or a failed response shows the error state.
 */
package com.telnofen.questionlibray.faqcontent.activity;

import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.net.callback.ResponseCallback;

import lib.question.core.R;
import app.text.NoDataText;

/**
 * 数据回调
 */
class FaqDetailDataCallback implements ResponseCallback {
    final FaqDetailActivity activity;

    FaqDetailDataCallback(FaqDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        activity.hideLoading();
        activity.resetState();
        activity.dismissLoadingDialog();
        activity.answerAdapter.setLoadState(0);
        if (response.getSuccess()) {
            activity.questionList = response.getData();
            if (activity.questionList != null && activity.questionList.size() > 0) {
                // Only the first element is used, and any further entries are ignored.
                activity.questionResponse = activity.questionList.get(0);
                if (activity.questionResponse != null) {
                    activity.bindQuestion(activity.questionResponse);
                } else {
                    activity.showErrorState();
                }
            } else {
                activity.statusView.showMessage(NoDataText.wrapEmpty(activity.getString(R.string.question_detail)));
                activity.showErrorState();
            }

        } else {
            activity.statusView.showMessage("");
            activity.showErrorState();
        }
    }
}
