/*
 * Handles the report reason list response, first resetting state and hiding the loading view. A
 * non-empty list is stored on the activity and pushed into the adapter. A null or empty list shows
 * a wrapped no-data message with the error state, and a failed response shows the error state.
 */
package com.telnofen.questionlibray.faqcontent.activity;

import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.net.callback.ResponseCallback;

import app.text.NoDataText;

/**
 * 数据回调
 */

class FaqJubaoDataCallback implements ResponseCallback {
    final FaqJubaoActivity activity;

    FaqJubaoDataCallback(FaqJubaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        activity.resetState();
        activity.hideLoading();
        if (response.getSuccess()) {
            activity.reasonList = response.getData();
            if (activity.reasonList != null && activity.reasonList.size() > 0) {
                activity.reasonAdapter.setReasons(activity.reasonList);
                activity.reasonAdapter.notifyDataSetChanged();
            } else {
                activity.statusView.showMessage(NoDataText.wrapEmpty(""));
                activity.showErrorState();
            }
        } else {
            activity.statusView.showMessage("");
            activity.showErrorState();
        }
    }
}
