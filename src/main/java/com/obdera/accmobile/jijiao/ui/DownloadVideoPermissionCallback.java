/*
 * Receives the storage-permission result for one video download: a denial shows a toast, and a
 * grant starts the download if the SD card check passes.
 */
package com.obdera.accmobile.jijiao.ui;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.download.DownloadManager;
import com.obdera.accmobile.jijiao.entity.Video;
import com.obdera.dlpermison.permison.callback.PermissionCallback;
import com.obdera.framework.util.ToastUtils;

class DownloadVideoPermissionCallback
  implements PermissionCallback
{
  final DownloadVideoActivity activity;
  final Video video;

  DownloadVideoPermissionCallback(DownloadVideoActivity activity, Video video)
  {
    this.activity = activity;
    this.video = video;
  }
  
  @Override
  public void onDenied()
  {
    ToastUtils.showToast(this.activity.getBaseContext(), R.string.storage_permission_denied);
  }
  
  @Override
  public void onGranted()
  {
    // When checkSdCard fails, nothing starts and the pending state is left unchanged.
    if (!DownloadManager.sharedInstance.checkSdCard()) {
      return;
    }
    this.activity.startDownload(this.video);
    this.activity.resetPendingState();
  }
}
