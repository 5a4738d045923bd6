/*
 * Records the click with ClickTracker, then closes the shared upgrade dialog from its close icon;
 * if the dialog was never built, nothing else happens.
 */
package com.obdera.accmobile.course.adapter2;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;

class DismissClickListener implements View.OnClickListener {
    final CourseUpgradeAdapter2 adapter;

    DismissClickListener(CourseUpgradeAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        if (adapter.dialog != null) {
            adapter.dialog.dismiss();
        }
    }
}
