package com.obdera.accmobile.faq.upload;

import com.obdera.accmobile.face.upload.FileUploader;
import com.obdera.accmobile.faq.ask.ProgressCallback;
import com.obdera.accmobile.faq.ask.UploadCallback;

import java.util.Map;

/**
 * Sends one question image with its form fields through FileUploader, passing progress and the
 * server's answer on to the question board's callbacks.
 */
class PicParamSender {

    private PicParamSender() {
    }

    /**
     * params must hold "fileServerUrl", the address the image goes to. Runs on the calling thread.
     */
    static void upload(String path, Map<String, String> params,
                       final ProgressCallback<Long> progress, final UploadCallback<String> callback) {
        FileUploader.upload(path, params, new com.obdera.accmobile.face.upload.ProgressCallback<Long>() {
            @Override
            public void onProgress(Long bytes, int index) {
                if (progress != null) {
                    progress.onResult(bytes, index);
                }
            }
        }, new com.obdera.accmobile.face.upload.UploadCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onFailure() {
                if (callback != null) {
                    callback.onFailure();
                }
            }
        });
    }
}
