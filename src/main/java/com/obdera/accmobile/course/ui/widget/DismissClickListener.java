package com.obdera.accmobile.course.ui.widget;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class DismissClickListener implements View.OnClickListener {

    final CoursePopupDialog dialog;

    /**
     * Holds the dialog that is dismissed on click.
     */
    DismissClickListener(CoursePopupDialog dialog) {

        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        // Reports the click before dismissing.
        EventTracker.onClick(v);
        dialog.dismiss();
    }
}
