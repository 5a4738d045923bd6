/*
 * Logs the body of a successful single-record upload and passes it to
 * RecordUploader.handleResponse, which reads its code to delete, report or retry the record.
 */
package com.obdera.datamanager.upload;

import com.android.volley.Response;
import com.obdera.framework.log.Logger;

/**
 * Success callback for single-record upload.
 */
class UploadSuccessListener implements Response.Listener<String> {
    final RecordUploader uploader;

    UploadSuccessListener(RecordUploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public void onResponse(String response) {
        Logger.debug("UploadDataRequest", response);
        uploader.handleResponse(response);
    }
}
