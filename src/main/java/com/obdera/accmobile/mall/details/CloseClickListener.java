/*
 * Click handler that records the click with EventTracker and then dismisses the owner's coupon
 * popup; if that popup is null, the click is only tracked.
 */
package com.obdera.accmobile.mall.details;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class CloseClickListener implements View.OnClickListener {
    final MallDetailPopup owner;

    CloseClickListener(MallDetailPopup owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        if (owner.couponPopup != null) {
            owner.couponPopup.dismiss();
        }
    }
}
