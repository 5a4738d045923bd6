/*
 * Receives the body of a successful batch upload, logs it and hands it to
 * BatchRecordUploader.handleBatchResponse, which decides from its code whether to delete, report
 * or retry.
 */
package com.obdera.datamanager.upload;

import com.android.volley.Response;

/**
 * Success callback for batch upload.
 */
class BatchSuccessListener implements Response.Listener<String> {
    final BatchRecordUploader uploader;

    BatchSuccessListener(BatchRecordUploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public void onResponse(String response) {
        com.obdera.framework.log.Logger.debug("UploadDataRequest", response);
        uploader.handleBatchResponse(response);
    }
}
