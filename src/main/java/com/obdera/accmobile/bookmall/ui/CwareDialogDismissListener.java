/*
 * Click handler for the cancel view of the CoursePopupDialog built in CwareItemClickListener; it
 * records the click with EventTracker, then dismisses that dialog.
 */
package com.obdera.accmobile.bookmall.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.course.ui.widget.CoursePopupDialog;

class CwareDialogDismissListener implements View.OnClickListener {
    final CwareItemClickListener owner;
    final CoursePopupDialog dialog;

    CwareDialogDismissListener(CwareItemClickListener listener, CoursePopupDialog popupDialog) {
        this.owner = listener;
        this.dialog = popupDialog;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        this.dialog.dismiss();
    }
}
