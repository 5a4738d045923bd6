/*
 * Long-pressing a downloaded video opens a CourseDialog. Its cancel and delete buttons get
 * listeners that hold this object, the dialog and, for delete, the video.
 */
package com.obdera.accmobile.jijiao.ui;

import android.view.View;
import android.widget.AdapterView;

import com.obdera.accmobile.download2.CourseDownloadDao;
import com.obdera.accmobile.jijiao.entity.Video;
import com.obdera.accmobile.course.ui.widget.CourseDialog;

class DownloadVideoItemLongClickListener
  implements AdapterView.OnItemLongClickListener
{
  final DownloadVideoActivity activity;

  DownloadVideoItemLongClickListener(DownloadVideoActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
  {
    this.activity.resetPendingState();
    Object item = parent.getItemAtPosition(position);
    // Null rows and rows that are not Video do nothing, but the long press still returns true.
    if (item == null) {
      return true;
    }
    if ((item instanceof Video))
    {
      Video video = (Video)item;
      // Only videos that CourseDownloadDao records for this course's cwId get the dialog; any
      // other video is ignored.
      if (CourseDownloadDao.hasVideo(this.activity.cwId, video.getVideoID()))
      {
        CourseDialog dialog = new CourseDialog(this.activity.context);
        dialog.show();
        CourseDialog.CourseView courseView = dialog.getCourseView();
        courseView.cancelButton.setOnClickListener(new CourseDialogCancelListener(this, dialog));
        courseView.deleteButton.setOnClickListener(new CourseDownloadClickListener(this, dialog, video));
      }
    }
    // Returning true tells AdapterView that the long click was consumed, so no ordinary item click
    // follows it.
    return true;
  }
}
