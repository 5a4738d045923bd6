/*
 * Passes the click to EventTracker and dismisses the owning adapter's apply dialog. Before any
 * dialog exists, the null check leaves the click with no further effect.
 */
package com.obdera.accmobile.course.adapter2;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class ContinueStudyDismissListener implements View.OnClickListener {
    final ContinueStudyAdapter owner;

    ContinueStudyDismissListener(ContinueStudyAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        if (owner.applyDialog != null) {
            owner.applyDialog.dismiss();
        }
    }
}
