/*
 * Reports a network failure of the address-submission request by sending message 105, the same
 * failure message UploadThread uses, to the uploader's handler.
 */
package app.session;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class UploadErrorListener implements Response.ErrorListener {
    final ErrorLogUploader uploader;
    UploadErrorListener(ErrorLogUploader uploader ){
        this.uploader=uploader;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        uploader.handler.sendEmptyMessage(105);
    }
}
