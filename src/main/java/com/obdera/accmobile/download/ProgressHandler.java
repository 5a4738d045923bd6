/*
 * Handles FileDownloader's status messages on the looper it was built with. Completion calls the
 * complete listener, and an error calls the error listener with the URL. A loading message posts
 * the percentage as a string under the key progress to the event bus tag download_progress.
 */
package com.obdera.accmobile.download;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.obdera.framework.log.Logger;

import org.simple.eventbus.EventBus;

class ProgressHandler extends Handler {

  final FileDownloader downloader;

  ProgressHandler(final FileDownloader downloader, final Looper looper) {
    super(looper);
    this.downloader = downloader;
  }

  @Override
  public void handleMessage(final Message msg) {
    switch (msg.what) {
      case FileDownloader.STATUS_COMPLETE:
        if (null != downloader.completeListener) {
          downloader.completeListener.log();
        }
        break;
      case FileDownloader.STATUS_LOADING:
        // Progress is posted only while the downloader still holds a context, so nothing is posted
        // once release has cleared it.
        if (downloader.context != null) {
          Logger.info("FileDownloader", String.valueOf(msg.obj));
          String progress = String.valueOf(msg.obj);
          Bundle bud = new Bundle();
          bud.putString("progress", progress);
          EventBus.getDefault().post(bud, "download_progress");
        }
        break;
      case FileDownloader.STATUS_ERROR:
        if (null != downloader.errorListener) {
          downloader.errorListener.onError("下载失败,url=" + downloader.downloadUrl);
        }
        break;
      default:
        break;
    }
    super.handleMessage(msg);
  }
}
