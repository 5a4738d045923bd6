/*
 * Turns each progress value into a Message with what set to 1235, arg1 set to the uploader's
 * messageTag and obj set to the progress, so a Handler can tell which upload it belongs to. The
 * int argument is not used.
 */
package com.obdera.accmobile.faq.upload;

import android.os.Message;

import com.obdera.accmobile.faq.ask.ProgressCallback;

class PicUploadCallback implements ProgressCallback<Long> {
    final ImageUploader uploader;

    PicUploadCallback(ImageUploader uploader) {
        this.uploader = uploader;
    }

    // Forwards the upload progress to the uploader's handler
    @Override
    public void onResult(Long progress, int i) {
        Message message = new Message();
        message.arg1 = this.uploader.messageTag;
        message.obj = progress;
        message.what = 1235;
        // With no handler, the progress value is dropped.
        if (this.uploader.handler != null) {
            this.uploader.handler.sendMessage(message);
        }
    }
}
