/*
 * Fetches the user's VIP level with a GET request. On code "1" it stores the level in
 * AppPreferences under the session's org name and passes it to the callback. Any other outcome,
 * including a network failure or JSON that cannot be parsed, calls the callback's no-argument
 * onFailure.
 */
package com.obdera.accmobile.core.net.provider;

import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.faq.ask.UploadCallback;
import com.obdera.framework.provider.NetProvider;

import org.json.JSONException;
import org.json.JSONObject;

public class VipLevelRequest extends NetProvider {


    private UploadCallback<String> callback;

    public VipLevelRequest(String url) {
        super(com.android.volley.Request.Method.GET, url, null);
    }

    /**
     * setCallback has to be called before a reply arrives, because every handler calls the
     * callback without a null check.
     */
    public void setCallback(UploadCallback<String> callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // getString throws when "code" is absent, and the catch turns that into a failure
            // callback.
            String code = jsonObject.getString("code");
            // A code other than "1" is reported to the caller as a failure.
            if ("1".equals(code)) {
                // A missing vipLevel becomes an empty string, and that empty value is still saved
                // and reported as success.
                String vipLevel = jsonObject.optString("vipLevel");
                AppPreferences.getInstance().setUserLevel(SessionFacade.getOrgName(), vipLevel);
                callback.onSuccess(vipLevel);
            } else {
                callback.onFailure();
            }
        } catch (JSONException e) {
            System.out.print("e--->" + e.toString());
            e.printStackTrace();
            callback.onFailure();
        }

    }

    @Override
    public void onFailure(String errMsg) {
        callback.onFailure();
    }
}
