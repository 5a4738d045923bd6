/*
 * Confirm listener for the exit dialog on the answer explanation screen. It records the click,
 * cancels the dialog, starts the exam selection screen and then finishes the explanation screen,
 * so back does not return to it.
 */
package com.obdera.accmobile.jijiao.exam.ui;

import android.content.Intent;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.course.ui.widget.CourseDialog;

class ExitToSelectDialogListener implements View.OnClickListener {
   final AnswerResultDescriptionActivity activity;
   final CourseDialog dialog;

   ExitToSelectDialogListener(AnswerResultDescriptionActivity activity,
                              CourseDialog dialog) {
      this.activity = activity;
      this.dialog = dialog;
   }

   @Override
   public void onClick(View v) {
      EventTracker.onClick(v);
      dialog.cancel();
      // 进入选择考试页面
      Intent intent = new Intent(activity, SelectExamActivity.class);
      activity.startActivity(intent);
      // The transition override comes after finish so that it applies to this screen's closing.
      activity.finish();
      activity.overridePendingTransition(0, 2130772041);
   }
}
