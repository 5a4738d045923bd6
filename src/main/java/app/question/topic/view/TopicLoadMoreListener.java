/*
 * Requests the next topic page when the list scrolls to its end, using the startNum that
 * TopicDataCallback advanced.
 */
package app.question.topic.view;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;

class TopicLoadMoreListener implements OnLoadMoreListener {
    final TopicListFragment fragment;

    TopicLoadMoreListener(TopicListFragment topicListFragment) {
        this.fragment = topicListFragment;
    }

    @Override
    public void onLoadMore() {
        this.fragment.loadTopicList();
    }
}
