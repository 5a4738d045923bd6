/*
 * When the region request fails, logs the error message if there is one and stops the list's
 * refresh indicator. It then falls back to loadCachedRegions, the same fallback
 * RegionResponseListener uses for a null stream or map.
 */
package com.obdera.accmobile.jijiao.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obdera.framework.log.Logger;

/** Volley error listener for the region request */
class RegionErrorListener implements Response.ErrorListener {
    final RegionActivity activity;
    RegionErrorListener(RegionActivity activity) { this.activity = activity; }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (error != null && error.getMessage() != null) {
            Logger.debug(activity.TAG, error.getMessage());
        }
        Logger.info("info", "获取地区失败");
        activity.listView.stopRefreshing();
        activity.loadCachedRegions();
    }
}
