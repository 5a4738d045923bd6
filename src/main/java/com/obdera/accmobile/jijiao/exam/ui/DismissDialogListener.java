/*
 * Click listener for a dialog button on the exam result screen. It records the click with
 * EventTracker and cancels that dialog, so the result screen stays open.
 */
package com.obdera.accmobile.jijiao.exam.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.course.ui.widget.CourseDialog;

class DismissDialogListener implements View.OnClickListener {
   final AnswerResultActivity activity;
   final CourseDialog dialog;

   DismissDialogListener(AnswerResultActivity activity, CourseDialog dialog) {
      this.activity = activity;
      this.dialog = dialog;
   }

   @Override
   public void onClick(View v) {
      EventTracker.onClick(v);
      dialog.cancel();
   }
}
