/*
 * Hides the cart's VIP message strip when its close image is tapped, after logging the click with
 * the tracker.
 */
package com.obdera.accmobile.shopping.activities;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;

class CartCloseClickListener implements View.OnClickListener {

    final ShoppingCartActivity activity;

    CartCloseClickListener(ShoppingCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        ClickTracker.onClick(view);


        activity.vipLayout.setVisibility(View.GONE);
    }
}
