/*
 * Records the tap with EventTracker and then finishes the law class list activity passed to the
 * constructor.
 */
package com.obdera.accmobile.taxrule.activity;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class ClassesListCloseListener implements View.OnClickListener {
    final ClassesListActivity activity;

    ClassesListCloseListener(ClassesListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        this.activity.finish();
    }
}
