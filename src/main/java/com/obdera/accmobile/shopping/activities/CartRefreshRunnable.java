/*
 * Wraps ShoppingCartActivity.loadCart in a Runnable so the reload can be posted or scheduled like
 * any task.
 */
package com.obdera.accmobile.shopping.activities;

/**
 * 重新加载 ShoppingCartActivity 购物车的任务。
 */
class CartRefreshRunnable implements Runnable {

    private final ShoppingCartActivity activity;

    CartRefreshRunnable(ShoppingCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadCart();
    }
}
