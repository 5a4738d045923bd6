/*
 * Parses the update response: code "1" yields an UpdateInfo for onUpdateInfo, while any other
 * code, or text that is not a JSON object, calls onError.
 */
package com.obdera.startup.update;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class UpdateResponseListener implements Response.Listener<String> {

    final UpdateRequest request;
    final UpdateCallback callback;

    UpdateResponseListener(UpdateRequest request, UpdateCallback callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);

            // optString returns an empty string when code is missing, so the equals below cannot
            // throw.
            String result = jsonObject.optString("code");

            if (result.equals("1")) {
                UpdateInfo info = UpdateInfoParser.parseUpdateInfo(jsonObject);
                this.callback.onUpdateInfo(info);
            } else {
                this.callback.onError();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            this.callback.onError();
        }
    }
}
