package com.obdera.accmobile.livegroup.request.task;

import android.text.TextUtils;

import com.obdera.accmobile.personal.util.ResultCallback2;
import com.obdera.framework.provider.NetProvider;

import org.json.JSONObject;

import java.util.Map;

/**
 * Posts one change of the user's profile. Code "1" in the answer is success and hands the
 * server's message to the callback; anything else is a failure with that message.
 */
public class ModifyUserDataRequest extends NetProvider {
    private ResultCallback2<String> callback;

    public ModifyUserDataRequest(String url, Map<String, String> values) {
        super(1, url, values);
    }

    public void setCallback(ResultCallback2<String> callback) {
        this.callback = callback;
    }

    @Override
    public void onError(String response) {
        if (callback != null) {
            callback.onFailure(response);
        }
    }

    @Override
    public void onSuccess(String response) {
        if (callback == null) {
            return;
        }
        if (TextUtils.isEmpty(response)) {
            callback.onFailure(response);
            return;
        }
        try {
            JSONObject json = new JSONObject(response);
            String msg = json.optString("msg");
            if ("1".equals(json.optString("code"))) {
                callback.onSuccess(msg);
            } else {
                callback.onFailure(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure(e.getMessage());
        }
    }
}
