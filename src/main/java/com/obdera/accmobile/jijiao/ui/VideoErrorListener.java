/*
 * Volley error callback for VideoActivity; it only logs the failure.
 */
package com.obdera.accmobile.jijiao.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obdera.framework.log.Logger;

 class VideoErrorListener implements Response.ErrorListener {
    final VideoActivity activity;

     VideoErrorListener(VideoActivity activity) {
       this.activity=activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Only a fixed message is logged; the error's details and the activity are not used.
        Logger.error("infoRequest", "requestError");
    }
}
