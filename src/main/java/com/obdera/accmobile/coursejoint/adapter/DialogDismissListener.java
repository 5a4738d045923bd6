/*
 * Click handler for the agree button of the ContinueStudyDialog built by CourseAdapter.showAlert:
 * it reports the click to EventTracker and dismisses that dialog, skipping the dismiss when no
 * dialog was given.
 */
package com.obdera.accmobile.coursejoint.adapter;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.ui.ContinueStudyDialog;

class DialogDismissListener implements View.OnClickListener {
    final CourseAdapter adapter;
    final ContinueStudyDialog dialog;

    DialogDismissListener(CourseAdapter adapter, ContinueStudyDialog dialog) {
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        if (dialog != null)
            dialog.dismiss();
    }
}
