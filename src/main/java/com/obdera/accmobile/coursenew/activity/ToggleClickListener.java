/*
 * Two-step edit button for ContinueStudyInfoFillIn. When editable is false, a tap switches it on,
 * sets the fill-in tip text and refreshes the adapter. When editable is already true, the tap
 * calls validateAndSubmit.
 */
package com.obdera.accmobile.coursenew.activity;

import android.view.View;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;

class ToggleClickListener implements android.view.View.OnClickListener {

    final ContinueStudyInfoFillIn activity;

    ToggleClickListener(ContinueStudyInfoFillIn activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        if (activity.editable) {
            activity.validateAndSubmit();
        } else {
            // editable is false in this branch, so the negation always sets it to true.
            activity.editable = !activity.editable;
            activity.tipText.setText(R.string.cdel_fill_in_tip);
            if (activity.adapter != null) {
                activity.adapter.notifyDataSetChanged();
            }
        }
    }
}
