/*
 * Dismisses the given CoursePopupDialog when its cancel view is tapped, after passing the click to
 * EventTracker; it also keeps a reference to the item-click listener that created it.
 */
package com.obdera.accmobile.bookmall.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.course.ui.widget.CoursePopupDialog;

class WidgetDialogDismissListener implements View.OnClickListener {
    final CwareItemClickListener2 owner;
    final CoursePopupDialog dialog;

    WidgetDialogDismissListener(CwareItemClickListener2 listener, CoursePopupDialog coursePopupDialog) {
        this.owner = listener;
        this.dialog = coursePopupDialog;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        dialog.dismiss();
    }
}
