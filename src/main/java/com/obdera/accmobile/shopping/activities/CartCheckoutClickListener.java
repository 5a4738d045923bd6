/*
 * Handles a click on the cart's back control: it logs the click with the event tracker, reports
 * the back click to the owning cart activity, and then runs that activity's back action.
 */
package com.obdera.accmobile.shopping.activities;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class CartCheckoutClickListener implements View.OnClickListener {
    CartCheckoutClickListener(ShoppingCartActivity activity) {
        this.activity = activity;
    }

    ShoppingCartActivity activity;

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.reportBackClick();
        activity.onBackAction();
    }
}
