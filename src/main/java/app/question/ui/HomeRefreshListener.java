/*
 * On pull-to-refresh, empties the recommend page's items and notifies the adapter before
 * refreshData reloads, so the stale rows disappear first.
 */
package app.question.ui;

import com.github.jdsjlzx.interfaces.OnRefreshListener;

class HomeRefreshListener implements OnRefreshListener {
    private final RecommendFragment owner;

    HomeRefreshListener(RecommendFragment homeFragment) {
        owner = homeFragment;
    }

    @Override
    public void onRefresh() {
        owner.items.clear();
        owner.adapter.notifyDataSetChanged();
        owner.refreshData();
    }
}
