package com.obdera.accmobile.bookmall.ui;

import app.refresh.layout.listener.OnRefreshListener;

class RefreshListener implements OnRefreshListener {
    final BookShopFragment owner;

    RefreshListener(BookShopFragment bookShopFragment) {
        this.owner = bookShopFragment;
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads the whole menu.
        this.owner.loadMenu();
    }
}
