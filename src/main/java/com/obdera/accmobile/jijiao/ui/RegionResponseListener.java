/*
 * Stops the pull-to-refresh indicator first, so it ends on every outcome, then passes a parsed
 * region map to handleRegionResponse. A null stream, or a null map from parseObjectMap, logs a
 * failure and loads cached regions instead, as RegionErrorListener does.
 */
package com.obdera.accmobile.jijiao.ui;

import com.android.volley.Response;
import com.obdera.accmobile.edu.request.ChapterParser;
import com.obdera.framework.log.Logger;

import java.io.InputStream;
import java.util.Map;

/** Volley response listener for the region request */
class RegionResponseListener implements Response.Listener<InputStream> {
    final RegionActivity activity;
    RegionResponseListener(RegionActivity activity) { this.activity = activity; }

    @Override
    public void onResponse(InputStream inputStream) {
        activity.listView.stopRefreshing();
        if (inputStream != null) {
            Map<String, Object> resultMap = ChapterParser.parseObjectMap(inputStream);
            if (resultMap != null) {
                Logger.info("info", "获取地区成功");
                activity.handleRegionResponse(resultMap);
                return;
            }
        }
        Logger.info("info", "获取地区失败");
        activity.loadCachedRegions();
    }
}
