/*
 * Click listener that records the click with the event tracker and then dismisses the segment
 * popup it was built with.
 */
package com.obdera.accmobile.newliving.view.dialog;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class DismissClickListener implements View.OnClickListener {
    final SegmentDialog dialog;

    DismissClickListener(SegmentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        dialog.dismiss();
    }
}
