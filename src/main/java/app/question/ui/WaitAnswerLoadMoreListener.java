/*
 * Loads the next wait-answer page with the current startNum, which onWaitListLoaded advances after
 * each full page.
 */
package app.question.ui;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;

class WaitAnswerLoadMoreListener implements OnLoadMoreListener {
    final WaitAnswerFragment fragment;

    WaitAnswerLoadMoreListener(WaitAnswerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        fragment.loadWaitList();
    }
}
