/*
 * Handles the string response to an open-download request for OpenDownloadActivity. It parses the
 * JSON; on code 1 it sets state 1 in CacheDao for the current class and org names, shows msg and
 * finishes the activity, and for any other code it only shows msg.
 */
package com.obdera.accmobile.course.ui;

import com.android.volley.Response;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.cache.db.CacheDao;
import com.obdera.framework.util.ToastUtils;

import org.json.JSONObject;

class OpenDownloadResponseListener implements Response.Listener<String> {
    final OpenDownloadActivity activity;

    OpenDownloadResponseListener(OpenDownloadActivity openDownloadActivity) {
        activity = openDownloadActivity;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            // optInt reads a missing code as 0, which takes the non-success branch.
            int code = json.optInt("code");
            String msg = json.optString("msg");
            if (code == 1) {
                CacheDao.updateState(SessionFacade.getClassName(), SessionFacade.getOrgName(), 1);
                ToastUtils.show(activity.context, msg);
                activity.finish();
            } else {
                ToastUtils.show(activity.context, msg);
            }
        } catch (Exception e) {
            // Malformed JSON is caught and only printed, so the user sees no message and the
            // activity stays open.
            e.printStackTrace();
        }
    }
}
