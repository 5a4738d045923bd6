/*
 * Cancel button of the live-group confirm dialog; it only records the click and leaves the class
 * list and cookie unchanged.
 */
package com.obdera.accmobile.mystudy;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;

class LiveGroupCancelClickListener implements View.OnClickListener {
    final CourseHeaderHolder holder;

    LiveGroupCancelClickListener(CourseHeaderHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
    }
}
