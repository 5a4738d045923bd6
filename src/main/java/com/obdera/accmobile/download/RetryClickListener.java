/*
 * Confirm handler of the redownload dialog. It makes sure the save directory exists, creates the
 * output file if needed and starts a fresh DownloadTask on the same downloader.
 */
package com.obdera.accmobile.download;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.framework.util.StringUtils;

import java.io.File;
import java.io.IOException;

class RetryClickListener implements View.OnClickListener {

  final FileDownloader downloader;

  RetryClickListener(final FileDownloader downloader) {
    this.downloader = downloader;
  }

  @Override
  public void onClick(final View v) {
    EventTracker.onClick(v);
    if (!StringUtils.isEmpty(downloader.downloadUrl)&&!StringUtils.isEmpty(downloader.saveDir)) {
      File saveDirObj = new File(downloader.saveDir);
      if (!saveDirObj.exists()) {
        saveDirObj.mkdirs();
      }
      File file = new File(downloader.saveDir + downloader.fileName);
      try {
        // createNewFile returns false without error when the file already exists, which is the
        // case that opened this dialog, so the download still starts; prepareDownload then decides
        // whether the existing content is reused.
        file.createNewFile();
      } catch (IOException e) {
        e.printStackTrace();
        if (null != downloader.errorListener) {
          downloader.errorListener.onError("无法生成文件" + e.toString());
        }
        return;
      }

      // Creating the inner class needs its enclosing downloader instance, hence downloader.new.
      downloader.new DownloadTask().start();
    } else {
      if (null != downloader.errorListener) {
        downloader.errorListener.onError("地址为空");
      }
    }

  }
}
