/*
 * Click listener that records the click with ClickTracker and then opens StoreActivity from the
 * coupon activity it was built with.
 */
package com.obdera.accmobile.personal.activity;

import android.content.Intent;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;
import com.obdera.accmobile.home.activities.StoreActivity;

class CouponStoreClickListener implements View.OnClickListener {
    final CouponActivity activity;

    CouponStoreClickListener(CouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        Intent intent = new Intent(activity, StoreActivity.class);
        activity.startActivity(intent);
    }
}
