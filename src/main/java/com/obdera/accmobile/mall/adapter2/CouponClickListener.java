/*
 * Passes a tap on a coupon's check view to ClickTracker, then forwards the bound position to the
 * adapter's listener; when no listener is set, only the tracking happens.
 */
package com.obdera.accmobile.mall.adapter2;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;

class CouponClickListener implements View.OnClickListener {
    final CouponAdapter adapter;
    final int position;

    CouponClickListener(CouponAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        if (adapter.listener!=null){
            adapter.listener.onCouponClick(position);
        }
    }
}
