/*
 * Listener for the exit dialog on the exam result screen. It records the click, cancels the
 * dialog, starts the exam selection screen and finishes the result screen, so back does not lead
 * to a finished exam's result.
 */
package com.obdera.accmobile.jijiao.exam.ui;

import android.content.Intent;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.course.ui.widget.CourseDialog;

class ExitToSelectListener implements View.OnClickListener {
   final AnswerResultActivity activity;
   final CourseDialog dialog;

   ExitToSelectListener(AnswerResultActivity activity, CourseDialog dialog) {
      this.activity = activity;
      this.dialog = dialog;
   }

   @Override
   public void onClick(View v) {
      EventTracker.onClick(v);
      // 进入选择考试页面
      dialog.cancel();
      Intent intent = new Intent(activity, SelectExamActivity.class);
      activity.startActivity(intent);
      activity.finish();
      // The transition is set after finish so that it applies to closing the result screen.
      activity.overridePendingTransition(0, 2130772041);
   }
}
