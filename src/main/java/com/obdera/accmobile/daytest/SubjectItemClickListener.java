/*
 * Switches DayTestMainActivity to the subject tapped in its popup: the position becomes
 * selectedIndex, the popup closes, and subjects are reloaded with getFromNet true before that page
 * is shown.
 */
package com.obdera.accmobile.daytest;

import android.view.View;
import android.widget.AdapterView;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class SubjectItemClickListener implements AdapterView.OnItemClickListener {
    private final DayTestMainActivity activity;

    SubjectItemClickListener(DayTestMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        EventTracker.logItemClick(this, parent, view, position, id);
        activity.selectedIndex = position;
        activity.dismissPopup();
        activity.updateSubject(position, true);
    }
}
