/*
 * Handles a click on a group row's arrow in HighFrequencyExpandAdapter. onClick records the click
 * through EventTracker and does nothing else.
 */
package com.obdera.accmobile.exam.adapter3;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class GroupClickListener implements View.OnClickListener {
    final HighFrequencyExpandAdapter adapter;

    GroupClickListener(HighFrequencyExpandAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
    }
}
