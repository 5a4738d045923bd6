package com.obdera.accmobile.app.ui.widget.dialog;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 * Wraps a click listener: each click is first reported to EventTracker and then passed to the
 * wrapped listener if there is one, so the click is tracked even with a null listener.
 */
class ClickTrackingListener implements View.OnClickListener {
    final View.OnClickListener listener;
    final TipDialog dialog;

    ClickTrackingListener(TipDialog dialog, View.OnClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        if (listener != null) {
            listener.onClick(v);
        }
    }
}
