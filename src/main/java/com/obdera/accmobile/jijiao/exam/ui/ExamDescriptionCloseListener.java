/*
 * Click listener that records the click and closes the exam description screen, passing 0 as the
 * enter transition and a fixed value as the exit transition.
 */
package com.obdera.accmobile.jijiao.exam.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class ExamDescriptionCloseListener implements View.OnClickListener {
   final ExamDecriptionActivity activity;

   ExamDescriptionCloseListener(ExamDecriptionActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      EventTracker.onClick(v);
      activity.finish();
      activity.overridePendingTransition(0, 2130772041);
   }
}
