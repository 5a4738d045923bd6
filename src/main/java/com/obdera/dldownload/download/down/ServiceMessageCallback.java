/*
 * Forwards every Handler message to the owning service's handleMessage and returns its result,
 * which tells the Handler whether handling is done.
 */
package com.obdera.dldownload.download.down;

import android.os.Handler;
import android.os.Message;

class ServiceMessageCallback implements Handler.Callback {
  final AddonDownloadService service;

  ServiceMessageCallback(AddonDownloadService service) {
    this.service = service;
  }

  @Override
  public boolean handleMessage(Message msg) {
    return service.handleMessage(msg);
  }
}
