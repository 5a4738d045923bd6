/*
 * Fetches the next hot-question page when the list scrolls to its end, using startNum as the last
 * full page left it.
 */
package app.question.topic.view;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;

class HotLoadMoreListener implements OnLoadMoreListener {
    final HotQuestionFragment fragment;

    HotLoadMoreListener(HotQuestionFragment hotQuestionFragment) {
        this.fragment = hotQuestionFragment;
    }

    @Override
    public void onLoadMore() {
        this.fragment.loadData();
    }
}
