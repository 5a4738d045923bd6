/*
 * Click listener for a dialog button on the answer explanation screen. It records the click with
 * EventTracker, then cancels its dialog and leaves the screen open.
 */
package com.obdera.accmobile.jijiao.exam.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.course.ui.widget.CourseDialog;

class CancelDialogListener implements View.OnClickListener {
   final AnswerResultDescriptionActivity activity;
   final CourseDialog dialog;

   CancelDialogListener(AnswerResultDescriptionActivity activity,
                           CourseDialog dialog) {
      this.activity = activity;
      this.dialog = dialog;
   }

   @Override
   public void onClick(View v) {
      EventTracker.onClick(v);
      dialog.cancel();
   }
}
