/*
 * Selection handler that records the chosen index on the activity, loads that subject's questions
 * and shows the subject's name in the title bar.
 */
package com.obdera.accmobile.daytest;

import android.view.View;
import android.widget.AdapterView;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class SubjectSelectedListener implements AdapterView.OnItemSelectedListener {
    final DayTestMainActivity activity;

    SubjectSelectedListener(DayTestMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        EventTracker.trackItemClick(this, parent, view, position, id);
        activity.selectedIndex = position;
        activity.loadQuestions(position);
        // The title is read from the activity's subjects list at the same position, so that list
        // must match the items of the adapter being selected from.
        activity.leftButtonTitleView.getTitle_text().setText(activity.subjects.get(position).getEduSubjectName());
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
