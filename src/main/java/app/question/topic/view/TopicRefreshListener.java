/*
 * Pull-to-refresh handler: resets startNum to 0 so the next response replaces the topic list, then
 * reloads.
 */
package app.question.topic.view;

import com.github.jdsjlzx.interfaces.OnRefreshListener;

class TopicRefreshListener implements OnRefreshListener {
    final TopicListFragment fragment;

    TopicRefreshListener(TopicListFragment topicListFragment) {
        this.fragment = topicListFragment;
    }

    @Override
    public void onRefresh() {
        this.fragment.startNum = 0;
        this.fragment.loadTopicList();
    }
}
