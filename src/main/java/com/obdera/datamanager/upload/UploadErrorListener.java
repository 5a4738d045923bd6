/*
 * Handles a failed single-record upload by logging the Volley error and, when a handler is set,
 * sending it message code 1003. The retry count is not touched.
 */
package com.obdera.datamanager.upload;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obdera.framework.log.Logger;

/**
 * Error callback for single-record upload.
 */
class UploadErrorListener implements Response.ErrorListener {
    final RecordUploader uploader;

    UploadErrorListener(RecordUploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Logger.debug("UploadDataRequest", "error:" + error.toString());
        if (uploader.handler != null) {
            uploader.handler.sendEmptyMessage(1003);
        }
    }
}
