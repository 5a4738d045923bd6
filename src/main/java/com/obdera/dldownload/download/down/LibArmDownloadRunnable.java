/*
 * Downloads a file as "libarm.so.tp" into the owning service's saveDir with three threads, keeping
 * the task on service.downloadTask. If download() throws, it sends a bare what -1 message to the
 * service's messageHandler.
 */
package com.obdera.dldownload.download.down;

import android.os.Message;

class LibArmDownloadRunnable implements Runnable {
  final AddonDownloadService service;

  LibArmDownloadRunnable(AddonDownloadService service) {
    this.service = service;
  }

  @Override
  public void run() {
    service.downloadTask = new HttpDownloadTask("https://www.download.example/android/libarm.so", this.service.saveDir,
        "libarm.so.tp", 3, this.service.messageHandler, this.service.context);
    try {
      this.service.downloadTask.download();
      return;
    } catch (Exception e) {
      e.printStackTrace();
      Message pMsg = new Message();
      pMsg.what = -1;
      this.service.messageHandler.send(pMsg);
    }
  }
}
