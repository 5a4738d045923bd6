/*
 * Click handler that logs the click and then asks ProxyActivity to post its face error.
 */
package com.obdera.accmobile.jijiao.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class ProxyClickListener implements View.OnClickListener {
    final ProxyActivity activity;

    ProxyClickListener(ProxyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        activity.postFaceError();
    }
}
