/*
 * POSTs study records and settles their local sync state from the reply. It calls
 * StudyActionDao.deleteSynced when the server's code is "1" or "-3", and
 * StudyActionDao.resetSynced otherwise.
 */
package com.obdera.accmobile.course.request2;

import com.android.volley.Request;
import com.obdera.accmobile.course.db.StudyActionDao;
import com.obdera.framework.provider.NetProvider;
import com.obdera.framework.log.Logger;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayerRecordRequest extends NetProvider {

    public PlayerRecordRequest(String url, Map<String, String> params) {
        super(Request.Method.POST, url, params);
    }

    @Override
    public void onError(String result) {
        Logger.debug("PlayerRecordUtil", result);
        // A failed request resets the sync state, just as a rejected reply does.
        StudyActionDao.resetSynced();
    }

    @Override
    public void onSuccess(String result) {
        Logger.debug("PlayerRecordUtil", result);
        try {
            JSONObject jsonResult = new JSONObject(result);
            String code = jsonResult.optString("code");
            if ("1".equals(code) || "-3".equals(code)) {
                StudyActionDao.deleteSynced();
            } else {
                StudyActionDao.resetSynced();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            StudyActionDao.resetSynced();
        }
    }


}
