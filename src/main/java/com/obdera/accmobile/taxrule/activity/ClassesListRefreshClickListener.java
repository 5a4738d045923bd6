/*
 * Records the tap and asks the activity for laws at its current page index with request type 2,
 * the same request a pull-to-refresh makes.
 */
package com.obdera.accmobile.taxrule.activity;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class ClassesListRefreshClickListener implements View.OnClickListener {
    final ClassesListActivity activity;

    ClassesListRefreshClickListener(ClassesListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        this.activity.requestLaws(this.activity.pageIndex, 2);
    }
}
