/*
 * Click handler for a CoursePopupDialog button: it records the click with ClickTracker and
 * dismisses the dialog it was built with.
 */
package com.obdera.accmobile.coursecware;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;
import com.obdera.accmobile.course.ui.widget.CoursePopupDialog;

class DismissClickListener implements android.view.View.OnClickListener {
    private final BaseCwareFragment owner;
    private final CoursePopupDialog dialog;

    DismissClickListener(BaseCwareFragment owner, CoursePopupDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        dialog.dismiss();
    }
}
