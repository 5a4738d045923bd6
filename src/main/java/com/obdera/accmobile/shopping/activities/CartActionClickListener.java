/*
 * On click, logs the view with EventTracker, then calls resetCartState before loadCart so the cart
 * is reloaded starting from a reset state.
 */
package com.obdera.accmobile.shopping.activities;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 * ShoppingCartActivity 中重置状态并重新加载购物车的点击回调。
 */
class CartActionClickListener implements View.OnClickListener {

    private final ShoppingCartActivity activity;

    CartActionClickListener(ShoppingCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.resetCartState();
        activity.loadCart();
    }
}
