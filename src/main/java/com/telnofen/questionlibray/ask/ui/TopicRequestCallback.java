/*
 * Fills AskTopicActivity's topic list from the response to a topic request. Every path hides the
 * loading indicator and stops refresh. An empty result or a failed request shows the empty state
 * with a message; a non-empty result goes to topicAdapter and posts an "update_title" event.
 */
package com.telnofen.questionlibray.ask.ui;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;

import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

class TopicRequestCallback implements DataCallback {

    final AskTopicActivity activity; TopicRequestCallback(AskTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        if (response.getSuccess()) {
            // The data is cast to ArrayList, so it must be one when present; null falls into the
            // empty branch.
            activity.selectedTopics = (ArrayList) response.getData();
            if (activity.selectedTopics == null || activity.selectedTopics.size() <= 0) {
               activity.statusView.setLoadingVisible(false);
               activity.statusView.setMessage("暂无相关话题");
               activity.hideLoading();
               activity.stopRefresh();
               activity. showEmpty();
            } else {
                activity.hideLoading();
                activity.stopRefresh();
                // Preselected topics are handed to the adapter before setData, so it already has
                // them when the new rows are set.
                if (activity.initialTopics != null) {
                  activity.  topicAdapter.setSelectedTopics(activity.initialTopics);
                }
               activity. topicAdapter.setData(activity.selectedTopics);
               activity. topicAdapter.notifyDataSetChanged();
                EventBus.getDefault().post(Integer.valueOf(0), "update_title");
            }
        } else {
           activity. hideLoading();
           activity.stopRefresh();
           activity. statusView.setMessage("网络异常，请检查网络");
           activity. showEmpty();
        }
    }
}
