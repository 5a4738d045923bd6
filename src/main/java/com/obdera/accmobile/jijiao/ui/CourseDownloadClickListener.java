/*
 * Delete button of the downloaded-video dialog: it closes the dialog, stops the video's download,
 * removes the video through VideoCacheManager and refreshes the download activity's list.
 */
package com.obdera.accmobile.jijiao.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.download.DownloadManager;
import com.obdera.accmobile.download2.VideoCacheManager;
import com.obdera.accmobile.jijiao.entity.Video;
import com.obdera.accmobile.course.ui.widget.CourseDialog;

class CourseDownloadClickListener
  implements View.OnClickListener
{
  final DownloadVideoItemLongClickListener listener;
  final CourseDialog dialog;
  final Video video;

  CourseDownloadClickListener(DownloadVideoItemLongClickListener listener, CourseDialog dialog, Video video)
  {
    this.listener = listener;
    this.dialog = dialog;
    this.video = video;
  }
  
  @Override
  public void onClick(View view)
  {
    EventTracker.onClick(view);
    this.dialog.cancel();
    VideoCacheManager.stopDownload(this.video);
    // remember a running download before the video is removed
    if (DownloadManager.sharedInstance.isStarted(this.video)) {
      // The queue stores the video's download index, not the Video object.
      this.listener.activity.downloadQueue.add(this.video.getDownloadIndex());
    }
    VideoCacheManager.deleteVideo(this.video);
    // Refresh runs last so the list is rebuilt after the video is gone.
    this.listener.activity.refreshList();
  }
}
