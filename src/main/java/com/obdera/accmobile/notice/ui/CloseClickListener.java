/*
 * Records the click with EventTracker, then finishes the owning BindingPhoneWebActivity.
 */
package com.obdera.accmobile.notice.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 * 关闭
 */
class CloseClickListener implements View.OnClickListener {
    final BindingPhoneWebActivity activity;

    CloseClickListener(BindingPhoneWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.finish();

    }
}
