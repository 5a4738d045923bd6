/*
 * Pull-to-refresh on the book shop reloads its menu through the fragment's loadMenu.
 */
package com.obdera.accmobile.bookmall.ui;

import com.github.jdsjlzx.interfaces.OnRefreshListener;

class RefreshListener implements OnRefreshListener {
    final BookShopFragment owner;

    RefreshListener(BookShopFragment bookShopFragment) {
        this.owner = bookShopFragment;
    }

    @Override
    public void onRefresh() {
        this.owner.loadMenu();
    }
}
