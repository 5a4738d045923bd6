/*
 * Token-based task whose execute starts, in this order, the category load, the home data load and
 * the banner refresh of the book shop fragment.
 */
package com.obdera.accmobile.bookmall.ui;

import app.session.TokenRequestTask;

class ShopLoadTask extends TokenRequestTask {
    final BookShopFragment owner;

    ShopLoadTask(BookShopFragment owner) {
        this.owner = owner;
    }

    @Override
    public void execute() {
        this.owner.loadCategories();
        this.owner.loadHomeData();
        this.owner.refreshBanner();
    }
}
