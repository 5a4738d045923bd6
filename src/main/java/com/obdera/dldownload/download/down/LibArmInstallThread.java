/*
 * Copies libarm.so from the service's saveDir into an empty file of the same name under armPath,
 * creating the folder first. It reports the result with a global broadcast on action
 * "com.obdera.libarm.downlaod": cmd 8 when the target exists and the copy succeeds, cmd -1
 * otherwise. Either way it then clears service.started and stops the service.
 */
package com.obdera.dldownload.download.down;

import android.content.Intent;

import com.obdera.framework.util.FileUtils;

import java.io.File;
import java.io.IOException;

class LibArmInstallThread extends Thread {
  final AddonDownloadService service;

  LibArmInstallThread(AddonDownloadService service) {
    this.service = service;
  }

  @Override
  public void run() {
    FileUtils.createDirs(this.service.armPath);
    File armFile = new File(this.service.armPath, "libarm.so");
    try {
      // A failure here is only printed; the exists check below decides which result is sent.
      armFile.createNewFile();
    } catch (IOException e) {
      e.printStackTrace();
    }
    File sourceFile = new File(this.service.saveDir, "libarm.so");
    if ((armFile.exists())
        && (FileUtils.copyFile(sourceFile, armFile))) {
      Intent intent = new Intent();
      intent.setAction("com.obdera.libarm.downlaod");
      intent.putExtra("cmd", 8);
      service.sendBroadcast(intent);
    } else {
      Intent intent = new Intent();
      intent.setAction("com.obdera.libarm.downlaod");
      intent.putExtra("cmd", -1);
      service.sendBroadcast(intent);
    }
    this.service.started = false;
    this.service.stopSelf();
  }
}
