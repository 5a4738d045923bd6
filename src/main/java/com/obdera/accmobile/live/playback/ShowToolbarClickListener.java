/*
 * Click handler that records the click, dismisses the controller's dialog fragment if present, and
 * posts 0 on the event bus under the "show_toolbar" tag.
 */
package com.obdera.accmobile.live.playback;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

import org.simple.eventbus.EventBus;

class ShowToolbarClickListener implements View.OnClickListener {
    final ReplayUtil controller;

    ShowToolbarClickListener(ReplayUtil owner) {
        this.controller = owner;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        if (null != controller.dialogFragment) {
            controller.dialogFragment.dismiss();
        }
        EventBus.getDefault().post(0, "show_toolbar");
    }
}
