/*
 * Switches the expert list into load-more mode, so the next page is appended at the current
 * offset, then starts the load.
 */
package app.question.ui;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;

class ExpertLoadMoreListener implements OnLoadMoreListener {
    private final ExpertListFragment owner;

    ExpertLoadMoreListener(ExpertListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadMore() {
        owner.loadMode = 1;
        owner.loadExperts();
    }
}
