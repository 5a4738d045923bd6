/*
 * Handles the back button on the confirm-order web page. After tracking the click, it shows the
 * exit dialog when the stripped page URL equals CONFIRM_ORDER_URL. Otherwise it steps back in the
 * web history, or finishes the activity when there is no history left.
 */
package com.obdera.accmobile.shopping.activities;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class ConfirmOrderBackClickListener implements View.OnClickListener {
    ConfirmOrderBackClickListener(ConfirmOrderH5Act activity) {
        this.activity = activity;
    }

    ConfirmOrderH5Act activity;
    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.trackBackClick();
        String s = activity.stripQuery(activity.webView.getUrl());
        if (ConfirmOrderH5Act.CONFIRM_ORDER_URL.equals(s)) {
            activity.showExitDialog();
        } else {
            if (activity.webView.canGoBack()) activity.webView.goBack();
            else activity.finish();
        }
    }
}
