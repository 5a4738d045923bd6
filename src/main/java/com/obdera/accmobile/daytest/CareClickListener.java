/*
 * Opens CareSubjectExpandActivity for DayTestMainActivity; it is the error view's button action,
 * which loadSubjects labels as the way to follow an exam when no subjects exist.
 */
package com.obdera.accmobile.daytest;

import android.content.Intent;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.home.activities.CareSubjectExpandActivity;

class CareClickListener implements View.OnClickListener {
    private final DayTestMainActivity activity;

    CareClickListener(DayTestMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {


        EventTracker.onClick(v);


        Intent intent = new Intent(activity, CareSubjectExpandActivity.class);
        activity.startActivity(intent);
    }
}
