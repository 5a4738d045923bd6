/*
 * Requests the next batch of questions on the recommend page when the list footer asks for more.
 */
package app.question.ui;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;

class HomeLoadMoreListener implements OnLoadMoreListener {
    private final RecommendFragment owner;

    HomeLoadMoreListener(RecommendFragment homeFragment) {
        owner = homeFragment;
    }

    @Override
    public void onLoadMore() {
        owner.loadQuestionList();
    }
}
