/*
 * Cancel button of the video-delete dialog: it logs the click and cancels the dialog, leaving the
 * downloaded video as it is.
 */
package com.obdera.accmobile.jijiao.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.course.ui.widget.CourseDialog;

class CourseDialogCancelListener
  implements View.OnClickListener
{
  final DownloadVideoItemLongClickListener listener;
  final CourseDialog dialog;

  CourseDialogCancelListener(DownloadVideoItemLongClickListener listener, CourseDialog dialog)
  {
    this.listener = listener;
    this.dialog = dialog;
  }
  
  @Override
  public void onClick(View view)
  {
    EventTracker.onClick(view);
    this.dialog.cancel();
  }
}
