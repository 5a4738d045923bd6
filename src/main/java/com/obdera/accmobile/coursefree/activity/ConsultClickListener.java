/*
 * Consult-button handler that records the click, starts ChatWebActivity with a "from" extra, and
 * then records the button through the activity's own tracking.
 */
package com.obdera.accmobile.coursefree.activity;

import android.content.Intent;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.shopping.activities.ChatWebActivity;

/**
 * 咨询
 */
class ConsultClickListener implements View.OnClickListener {

    final CourseFreeSubjectActivity activity;

    ConsultClickListener(CourseFreeSubjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        // The intent is built from the activity's context field but started through the activity
        // itself.
        Intent intent = new Intent(activity.context, ChatWebActivity.class);
        intent.putExtra("from", "form_coursefree");
        activity.startActivity(intent);
        // Tracking runs after startActivity because that call returns at once.
        activity.trackButtonClick("咨询");
    }
}
