package com.obdera.dldownload.download.down;

import android.content.Intent;

import com.obdera.framework.util.FileUtils;

import java.io.File;
import java.io.IOException;

/**
 * Copies libarm.so from saveDir into armPath, broadcasts cmd 8 on success or -1 on failure, then
 * stops the service in both cases.
 */
class LibArmInstallThread extends Thread {
  final AddonDownloadService service;

  LibArmInstallThread(AddonDownloadService localDownloadService) {
    service = localDownloadService;
  }

  @Override
  public void run() {
    FileUtils.createDirs(this.service.armPath);
    File localFile = new File(this.service.armPath, "libarm.so");
    try {
      // A failure here is only logged. The exists check below then routes to the failure
      // broadcast.
      localFile.createNewFile();
    } catch (IOException e) {
      e.printStackTrace();
    }
    File sourceFile = new File(this.service.saveDir, "libarm.so");
    if ((localFile.exists())
        && (FileUtils.copyFile(sourceFile, localFile))) {
      Intent localIntent = new Intent();
      localIntent.setAction("com.obdera.libarm.downlaod");
      localIntent.putExtra("cmd", 8);
      service.sendBroadcast(localIntent);
    } else {
      Intent localIntent = new Intent();
      localIntent.setAction("com.obdera.libarm.downlaod");
      localIntent.putExtra("cmd", -1);
      service.sendBroadcast(localIntent);
    }
    this.service.started = false;
    this.service.stopSelf();
  }
}
