package com.obdera.accmobile.faqservice.api.request;

import com.obdera.accmobile.faq.ask.UploadCallback;
import com.obdera.framework.provider.NetProvider;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks how many free questions the user has left (a GET of the built address). On code "1" the
 * callback gets the count, read from "freeCount"; anything else is a failure.
 */
public class FaqCountRequest extends NetProvider {

    private UploadCallback<Integer> callback;

    public FaqCountRequest(String url) {
        super(0, url, null);
    }

    public void setCallback(UploadCallback<Integer> callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        if (callback == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject(response);
            if (!"1".equals(json.optString("code"))) {
                callback.onFailure();
                return;
            }
            callback.onSuccess(json.optInt("freeCount"));
        } catch (JSONException e) {
            callback.onFailure();
        }
    }

    @Override
    public void onError(String message) {
        if (callback != null) {
            callback.onFailure();
        }
    }
}
