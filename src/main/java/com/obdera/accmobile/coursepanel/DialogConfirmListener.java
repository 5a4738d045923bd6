/*
 * Cancel-button handler for the closed-course dialog that CwareListFragment.handleCwareClick
 * opens; it reports the click to ClickTracker, then dismisses the dialog it was built with.
 */
package com.obdera.accmobile.coursepanel;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;
import com.obdera.accmobile.course.ui.widget.CoursePopupDialog;

class DialogConfirmListener implements View.OnClickListener {
  final CwareListFragment fragment;
  final CoursePopupDialog dialog;

  DialogConfirmListener(CwareListFragment fragment, CoursePopupDialog dialog) {
    this.fragment = fragment;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    ClickTracker.onClick(v);
      dialog.dismiss();
  }
}
