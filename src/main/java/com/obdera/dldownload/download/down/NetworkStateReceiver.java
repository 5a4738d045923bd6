/*
 * On every received broadcast, asks DownloadPathResolver.checkDownloadByNetwork whether
 * downloading may go on. When it returns false, sends a bare what -1 message to the owning
 * service's messageHandler.
 */
package com.obdera.dldownload.download.down;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import app.media.DownloadPathResolver;

class NetworkStateReceiver extends BroadcastReceiver {
  final AddonDownloadService service;

  NetworkStateReceiver(AddonDownloadService service) {
    this.service = service;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    if (!DownloadPathResolver.checkDownloadByNetwork(context)) {
      Message msg = new Message();
      msg.what = -1;
      service.messageHandler.send(msg);
    }
  }
}
