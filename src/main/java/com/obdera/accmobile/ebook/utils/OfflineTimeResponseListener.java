/*
 * Handles the offline-time reply by logging the outcome. Only a code of "1" with a non-empty
 * result counts as success, and the result is parsed as a long for the success log line.
 */
package com.obdera.accmobile.ebook.utils;

import android.content.ContentValues;

import com.android.volley.Response;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.StringUtils;

final class OfflineTimeResponseListener implements Response.Listener<ContentValues> {
    @Override
    public void onResponse(ContentValues cv) {
        try {
            if (cv != null && "1".equals((String) cv.get("code"))) {
                String result = (String) cv.get("result");
                if (StringUtils.isNotEmpty(result)) {
                    // Long.valueOf throws NumberFormatException for a non-numeric result such as
                    // "abc", and the catch below turns that into the failure log.
                    Logger.info("getOffTime", "get offlineTime success,write value:" + Long.valueOf(result).longValue());
                    return;
                }
            }
            Logger.error("getOffTime", "get offlineTime fail,write default value:5760");
        } catch (Exception e) {
            Logger.error("getOffTime", "get offlineTime fail,write default value:5760");
        }
    }
}
