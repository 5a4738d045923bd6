/*
 * Handles a failed batch upload by logging the Volley error and, when the uploader has a handler,
 * sending it an empty message with code 1003. The retry count is left unchanged.
 */
package com.obdera.datamanager.upload;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error callback for batch upload.
 */
class BatchErrorListener implements Response.ErrorListener {
    final BatchRecordUploader uploader;

    BatchErrorListener(BatchRecordUploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        com.obdera.framework.log.Logger.debug("UploadDataRequest", "error:" + error.toString());
        if (uploader.handler != null) {
            uploader.handler.sendEmptyMessage(1003);
        }
    }
}
