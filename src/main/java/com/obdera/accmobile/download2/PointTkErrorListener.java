/*
 * Volley error callback for a test point question request. It only logs the error under
 * DownloadPointTK, so that point's questions are not saved and no retry is made.
 */
package com.obdera.accmobile.download2;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obdera.framework.log.Logger;

class PointTkErrorListener implements Response.ErrorListener {

    final PointTkDownloader owner;

    PointTkErrorListener(PointTkDownloader owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Logger.error("DownloadPointTK", error.toString());
    }

}
