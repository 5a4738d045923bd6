/*
 * Click listener that records the click and finishes the answer explanation screen, returning to
 * the screen below it with a fixed pair of transition values.
 */
package com.obdera.accmobile.jijiao.exam.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class FinishActivityListener implements View.OnClickListener {
   final AnswerResultDescriptionActivity activity;

   FinishActivityListener(AnswerResultDescriptionActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      EventTracker.onClick(v);
      activity.finish();
      activity.overridePendingTransition(2130772046,
            2130772048);
   }
}
