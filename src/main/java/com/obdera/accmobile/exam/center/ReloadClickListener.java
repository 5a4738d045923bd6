/*
 * Retry handler: it records the click with ClickTracker, then asks the owning ExamCenterFragment
 * to load its data again.
 */
package com.obdera.accmobile.exam.center;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;

class ReloadClickListener implements View.OnClickListener {
    final ExamCenterFragment fragment;

    ReloadClickListener(ExamCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        fragment.loadData();
    }
}
