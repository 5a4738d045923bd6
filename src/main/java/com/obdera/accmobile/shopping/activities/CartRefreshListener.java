/*
 * Turns a pull-to-refresh gesture on the cart list into a loadCart call on ShoppingCartActivity,
 * without resetting any cart state first.
 */
package com.obdera.accmobile.shopping.activities;

import com.github.jdsjlzx.interfaces.OnRefreshListener;

/**
 * ShoppingCartActivity 的下拉刷新回调。
 */
class CartRefreshListener implements OnRefreshListener {

    private final ShoppingCartActivity activity;

    CartRefreshListener(ShoppingCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadCart();
    }
}
