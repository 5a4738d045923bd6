/*
 * Volley listener for the download info request of ReDownloadVideoActivity. When the response code
 * is 1 it copies "downLoad" and "distanceDay" into the activity; a missing key reads as 0 through
 * optInt.
 */
package com.obdera.accmobile.course.ui;

import com.android.volley.Response;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.cache.db.CacheDao;

import org.json.JSONObject;

/**
 * 下载信息请求的响应监听
 */
class DownloadInfoListener implements Response.Listener<JSONObject> {
    final ReDownloadVideoActivity activity;

    DownloadInfoListener(final ReDownloadVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject json) {
        int code = json.optInt("code");
        if (code == 1) {
            activity.subjectState = json.optInt("downLoad");
            activity.distanceDay = json.optInt("distanceDay");
            // Only a downLoad value of 1 is saved through CacheDao, keyed by the session's class
            // and org names. Other values update the activity fields only.
            if (activity.subjectState == 1) {
                CacheDao.saveDownloadState(SessionFacade.getClassName(),
                        SessionFacade.getOrgName(), activity.subjectState);
            }

        }
    }
}
