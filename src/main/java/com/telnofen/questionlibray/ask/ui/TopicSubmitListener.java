/*
 * Returns the topics checked in topicAdapter to the caller. With none selected it shows a toast
 * and stays open; otherwise it sets result code 102 with the list under "topiclist" and finishes.
 */
package com.telnofen.questionlibray.ask.ui;

import android.content.Intent;
import android.view.View;

import com.obdera.framework.util.ToastUtils;

import java.io.Serializable;

class TopicSubmitListener implements View.OnClickListener {
    final AskTopicActivity activity;
    TopicSubmitListener(AskTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.topics =  activity.topicAdapter.getSelectedTopics();
        if (activity.topics == null || activity.topics.size() <= 0) {
            ToastUtils.show(activity, "至少选择一个话题");
        } else {
            Intent intent = new Intent();
            // The cast needs the adapter's list to be Serializable at runtime.
            intent.putExtra("topiclist", (Serializable)  activity.topics);
            activity.setResult(102, intent);
            activity.finish();
        }
    }
}
