package com.obdera.accmobile.app.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obdera.framework.log.Logger;

/**
 * The courseware detail request of {@link TransferActivity} failed: there is no video to open, so
 * the main screen opens instead.
 */
class VideoDetailErrorListener implements Response.ErrorListener {

    final TransferActivity activity;

    VideoDetailErrorListener(TransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Logger.error("TransferActivity", "video detail request failed: " + error);
        activity.openMainTab();
    }
}
