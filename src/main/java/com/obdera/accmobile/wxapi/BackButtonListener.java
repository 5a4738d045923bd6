/*
 * Click listener for the pay-result screen's back button: it records the click with EventTracker,
 * then calls the owning WXPayEntryActivity's onBackPressed.
 */
package com.obdera.accmobile.wxapi;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 * 描述: 返回按钮的事件
 */
class BackButtonListener implements View.OnClickListener {

    final WXPayEntryActivity waitPaymentActivity;

    BackButtonListener(WXPayEntryActivity waitPaymentActivity) {
        this.waitPaymentActivity = waitPaymentActivity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        waitPaymentActivity.onBackPressed();
    }
}
