/*
 * Click handler that logs the click through EventTracker and closes ClassGroupingScanActivity by
 * calling finish, with no confirmation or cleanup step.
 */
package com.obdera.accmobile.personal.activity;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class ClassGroupingFinishListener implements View.OnClickListener {
    final ClassGroupingScanActivity activity;

    ClassGroupingFinishListener(ClassGroupingScanActivity classGroupingScanActivity) {
        this.activity = classGroupingScanActivity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        this.activity.finish();
    }
}
