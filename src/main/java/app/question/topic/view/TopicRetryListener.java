/*
 * Retry handler for the topic-list error view: it shows the loading view and repeats the request
 * at the current startNum.
 */
package app.question.topic.view;

import android.view.View;

class TopicRetryListener implements View.OnClickListener {
    final TopicListFragment fragment;

    TopicRetryListener(TopicListFragment topicListFragment) {
        this.fragment = topicListFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.showLoadingView();
        this.fragment.loadTopicList();
    }
}
