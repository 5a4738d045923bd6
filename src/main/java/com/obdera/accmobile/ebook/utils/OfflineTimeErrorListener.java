/*
 * Logs the error message when the offline-time request fails; nothing else changes.
 */
package com.obdera.accmobile.ebook.utils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obdera.framework.log.Logger;

final class OfflineTimeErrorListener implements Response.ErrorListener {

    @Override
    public void onErrorResponse(VolleyError error) {
        Logger.info("getOffTime", "get offlineTime fail: " + error.getMessage());
    }
}
