/*
 * Reads the user's sex from a Volley JSON reply and passes it, with the activity's
 * currentLocation, to requestNearbyListByCity.
 */
package com.obdera.accmobile.home.activities;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class NearbyUserSexResponseListener implements Response.Listener<String> {
    final NearbyUserActivity activity;

    NearbyUserSexResponseListener(NearbyUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        // A request is made only for code "1" with non-empty userdata. Any JSONException, such as
        // a missing code or userdata key or malformed text, falls back to a request with an empty
        // sex. Other codes or empty userdata request nothing.
        try {
            JSONObject reponse = new JSONObject(response);
            if (reponse.getString("code").equals("1")) {
                String data = reponse.getString("userdata");
                if (!data.equals("")) {
                    JSONObject userData = new JSONObject(data);
                    String sex = userData.optString("sex");
                    activity.requestNearbyListByCity(activity.currentLocation, sex);
                }
            }
        } catch (JSONException e) {
            this.activity.requestNearbyListByCity(this.activity.currentLocation, "");
            e.printStackTrace();
        }
    }
}
