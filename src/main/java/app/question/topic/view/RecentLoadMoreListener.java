/*
 * Fetches the next recent-question page when the list scrolls to its end, using startNum as the
 * last full page left it.
 */
package app.question.topic.view;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;

class RecentLoadMoreListener implements OnLoadMoreListener {
    final RecentQuestionFragment fragment;

    RecentLoadMoreListener(RecentQuestionFragment recentQuestionFragment) {
        this.fragment = recentQuestionFragment;
    }

    @Override
    public void onLoadMore() {
        this.fragment.loadData();
    }
}
