/*
 * Click listener that records the click with EventTracker and asks the answer explanation screen
 * to show its exit dialog.
 */
package com.obdera.accmobile.jijiao.exam.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class CardButtonListener implements View.OnClickListener {
   final AnswerResultDescriptionActivity activity;

   CardButtonListener(AnswerResultDescriptionActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      EventTracker.onClick(v);
      activity.showExitDialog();
   }
}
