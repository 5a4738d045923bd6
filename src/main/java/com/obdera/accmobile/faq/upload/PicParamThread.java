/*
 * Runs PicParamSender.upload on its own thread with the uploader's currentPath and picParam map,
 * wiring in the uploader's progress and URL listeners. currentPath is read when run starts, not
 * when the thread is built.
 */
package com.obdera.accmobile.faq.upload;

import java.util.Map;

class PicParamThread extends Thread {
    final ImageUploader uploader;
    final Map params;

    PicParamThread(ImageUploader uploader, Map params) {
        this.uploader = uploader;
        this.params = params;
    }

    @Override
    public void run() {
        PicParamSender.upload(uploader.currentPath, params, uploader.idListener, uploader.urlListener);
    }
}
