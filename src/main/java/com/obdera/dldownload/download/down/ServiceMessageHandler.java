/*
 * Lets a Handler pass every message straight to DownloadService.handleMessage, whose result tells
 * whether it was handled.
 */
package com.obdera.dldownload.download.down;

import android.os.Handler;
import android.os.Message;

class ServiceMessageHandler implements Handler.Callback {
    final DownloadService service;

    ServiceMessageHandler(DownloadService service) {
        this.service = service;
    }

    @Override
    public boolean handleMessage(Message msg) {
        return service.handleMessage(msg);
    }
}
