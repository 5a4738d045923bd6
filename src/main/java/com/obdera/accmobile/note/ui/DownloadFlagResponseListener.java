/*
 * Handles the Volley reply to the CourseDownloadRequest sent by VideoCacheFragment.loadCware. When
 * the reply's code is 1, it copies the downLoad and distanceDay values into the fragment, and
 * startDownloadWithPermission later reads them to decide whether to show the expiry dialog.
 */
package com.obdera.accmobile.note.ui;

import com.android.volley.Response;

import org.json.JSONObject;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.cache.db.CacheDao;

class DownloadFlagResponseListener implements Response.Listener<JSONObject> {
    final VideoCacheFragment fragment;

DownloadFlagResponseListener(VideoCacheFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(JSONObject response) {
        if(response.optInt("code") == 1) {
            this.fragment.downloadFlag = response.optInt("downLoad");
            this.fragment.distanceDay = response.optInt("distanceDay");
            // Only a flag of 1 is written to CacheDao; other values live only in the fragment
            // field.
            if(this.fragment.downloadFlag == 1) {
                CacheDao.saveDownloadFlag(SessionFacade.getClassName(), SessionFacade.getOrgName(), this.fragment.downloadFlag);
            }
        }

    }

}
