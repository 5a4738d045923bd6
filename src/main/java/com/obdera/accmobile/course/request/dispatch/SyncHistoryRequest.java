/*
 * Uploads the user's history records in one POST and reports the outcome to an optional listener.
 * A reply whose code field is "1" clears the local last-position store and then reports success.
 * Any other code, a reply that is not valid JSON, or a transport error reports failure instead.
 */
package com.obdera.accmobile.course.request.dispatch;

import android.util.Log;

import com.android.volley.Request;
import com.obdera.accmobile.course.db.LastPositionDao;
import com.obdera.framework.provider.NetProvider;
import com.obdera.framework.log.Logger;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类功能描述:上传所有用户历史记录
 */
public class SyncHistoryRequest extends NetProvider {
    /**
     * May be null; every callback checks it before use.
     */
    private SyncListener listener;

    public SyncHistoryRequest(String url, Map<String, String> params, SyncListener listener) {
        super(Request.Method.POST, url, params);
        this.listener = listener;
    }

    @Override
    public void onError(String msg) {
        Logger.debug("LastPositionProvider", msg);
        if (listener != null) {
            listener.onFail();
        }
    }

    @Override
    public void onSuccess(String msg) {
        Log.e("synshis", msg);
        try {
            JSONObject object = new JSONObject(msg);
            // optString returns an empty string when code is absent, so a reply without that field
            // counts as a failure.
            String code = object.optString("code");
            if ("1".equals(code)) {
                // Local records are cleared only after the server confirms the upload, and this
                // happens before the listener runs.
                LastPositionDao.clear();
                if (listener != null) {
                    listener.onSuccess();
                }
            } else {
                if (listener != null) {
                    listener.onFail();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onFail();
            }
        }
    }

    /** Sends the upload. */
    public void send() {
        execute();
    }

    public interface SyncListener {
        void onSuccess();

        void onFail();
    }
}
