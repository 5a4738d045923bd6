/*
 * Retry click handler for SubjectFragment2 that records the click with the event tracker and then
 * has the fragment request its data again.
 */
package com.obdera.accmobile.exam.center;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class ReloadClickListener3 implements View.OnClickListener {
    final SubjectFragment2 fragment;

    ReloadClickListener3(SubjectFragment2 subjectFragment) {
        this.fragment = subjectFragment;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        fragment.requestData();
    }
}
