package com.obdera.accmobile.faq.upload;

import com.obdera.accmobile.faq.ask.UploadCallback;

/**
 * Takes the file server's reply for each uploaded image: collects the image markup, starts the
 * next image, and once all are sent hands the collected markup to the uploader's listener. The
 * first failure ends the run.
 */
class UrlUploadCallback implements UploadCallback<String> {
    final ImageUploader uploader;
    private final StringBuilder markup = new StringBuilder();

    UrlUploadCallback(ImageUploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public void onSuccess(String response) {
        try {
            markup.append(uploader.parseImageUrl(response));
        } catch (RuntimeException e) {
            onFailure();
            return;
        }
        if (!uploader.filePaths.isEmpty()) {
            uploader.filePaths.remove(0);
        }
        if (uploader.filePaths.isEmpty()) {
            String all = markup.toString();
            markup.setLength(0);
            if (uploader.resultListener != null) {
                uploader.resultListener.onSuccess(all);
            }
        } else {
            uploader.messageTag++;
            uploader.uploadNext();
        }
    }

    @Override
    public void onFailure() {
        markup.setLength(0);
        if (uploader.resultListener != null) {
            uploader.resultListener.onFailure();
        }
    }
}
