/*
 * Handles the token endpoint's JSON reply. On code "1" it decodes paramValue and reads token,
 * longtime and timeout from the decoded JSON. It saves them through SessionPrefs and only then
 * calls onSuccess.
 */
package com.obdera.web.bridge;

import com.android.volley.Response;
import com.obdera.framework.crypto.RequestDataCodec;
import com.obdera.framework.session.SessionPrefs;

import org.json.JSONException;
import org.json.JSONObject;

final class TokenResponseListener implements Response.Listener<String> {
    final TokenManager.Callback2 callback;

    TokenResponseListener(TokenManager.Callback2 callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(String response) {
        try {
            // A null body ends the call with no callback at all.
            if (response == null) {
                return;
            }
            JSONObject jsonObject = new JSONObject(response);
            String code = jsonObject.getString("code");
            // Any other code leaves the stored token unchanged and notifies nobody.
            if ("1".equals(code)) {
                String paramValue = jsonObject.getString("paramValue");
                String result = RequestDataCodec.decodeRequestData(paramValue);
                JSONObject tokenObject = new JSONObject(result);
                String token = tokenObject.getString("token");
                String longtimeNew = tokenObject.getString("longtime");
                String timeout = tokenObject.getString("timeout");
                SessionPrefs.getInstance().saveToken(token, longtimeNew, timeout);
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
