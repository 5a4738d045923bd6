/*
 * Handles the buy-now button of PaperListAdapter's buy dialog. It logs the click, dismisses the
 * dialog and opens the course screen from the adapter's activity, passing the email, class name,
 * avatar URL and signature held by SessionFacade.
 */
package com.obdera.accmobile.exam.adapter3;

import android.content.DialogInterface;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.course.studyview.CourseNavigator;

class BuyDialogListener implements DialogInterface.OnClickListener {
    final PaperListAdapter owner;

    BuyDialogListener(PaperListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        EventTracker.logDialogClick(this, dialog, which);
        dialog.dismiss();
        CourseNavigator.openCourse(
                owner.activity,
                SessionFacade.getEmail(),
                SessionFacade.getClassName(),
                SessionFacade.getAvatarUrl(),
                SessionFacade.getSignature()
        );
    }
}
