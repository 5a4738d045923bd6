/*
 * Empties the activity's download queue, queues the selected videos of its chapters through
 * VideoCacheManager for the given id and studyId, then posts message 1 and finally clears
 * requestingInfo.
 */
package com.obdera.accmobile.jijiao.ui;

import com.obdera.accmobile.download2.VideoCacheManager;

class DownloadVideoRefreshTask
  implements Runnable
{
  final DownloadVideoActivity activity;
  final String id;

  DownloadVideoRefreshTask(DownloadVideoActivity activity, String id)
  {
    this.activity = activity;
    this.id = id;
  }
  
  @Override
  public void run()
  {
    this.activity.downloadQueue.clear();
    VideoCacheManager.downloadSelectedVideos(this.activity.chapters, this.activity.selectedKeys, this.id, this.activity.studyId);
    this.activity.taskExecutor.sendEmptyMessage(1);
    this.activity.requestingInfo = false;
  }
}
