/*
 * Returns the tapped row's position from SubjectSelectActivity as an activity result and closes
 * it, with result code 1 when category is "1" and 2 otherwise.
 */
package com.obdera.accmobile.home.activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class SubjectSelectItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final SubjectSelectActivity activity;

    SubjectSelectItemClickListener(SubjectSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        EventTracker.logItemClick(this, adapterView, view, position, id);
        // A position past the end of the list ends the click with no result and the screen stays
        // open. When category is "1" but subjects is null, publicObjects is checked instead, and a
        // null list skips the check.
        if (activity.category != null && "1".equals(activity.category) && activity.subjects != null) {
            if (position >= activity.subjects.size())
                return;
        } else if (activity.publicObjects != null && position >= activity.publicObjects.size())
            return;
        android.content.Intent intent = new Intent();
        intent.putExtra("position", position);
        // The intent carries only the position, so the receiver tells the lists apart by result
        // code.
        if (activity.category != null && "1".equals(activity.category)) {
            activity.setResult(1, intent);
        } else {
            activity.setResult(2, intent);
        }
        activity.finish();
    }
}
