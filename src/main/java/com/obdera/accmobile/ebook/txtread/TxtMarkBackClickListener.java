/*
 * Back button handler for the bookmark screen: reports the click to the event tracker, then closes
 * the activity.
 */
package com.obdera.accmobile.ebook.txtread;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 * 当前activity的返回事件监听
 */
class TxtMarkBackClickListener implements View.OnClickListener {

    private final TxtMarkActivity activity;

    TxtMarkBackClickListener(TxtMarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.closeActivity();
    }
}
