/*
 * Click handler for the action icon on subject rows with history status 1: it reports the click to
 * EventTracker and forwards the same view to the SubjectAdapter's click listener, if one is set.
 */
package com.obdera.accmobile.coursejoint.adapter;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class SubjectClickForwarder implements View.OnClickListener {
    final SubjectAdapter subjectAdapter;

    SubjectClickForwarder(SubjectAdapter subjectAdapter) {
        this.subjectAdapter = subjectAdapter;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        if (subjectAdapter.clickListener != null){
            subjectAdapter.clickListener.onClick(v);
        }
    }
}
