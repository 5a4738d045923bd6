/*
 * Reads the buy status response and stores its isBuy value as the webcast's sale state before
 * redrawing the action buttons.
 */
package com.obdera.accmobile.home.activities;

import android.text.TextUtils;
import android.util.Log;

import com.android.volley.Response;
import com.obdera.accmobile.analytics.ResponseParser;

import org.json.JSONObject;

class WebcastBuyStatusListener implements Response.Listener<String> {

    final WebcastDetailActivity activity;

    WebcastBuyStatusListener(WebcastDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        Log.v(activity.tag, response);
        // 2 is set first as the default, so an empty, unsuccessful or unparsable response leaves
        // it at 2. A success without isBuy gives 0 from optInt.
        activity.webCast.setIsSale(2);
        if (!TextUtils.isEmpty(response)) {
            try {
                if (ResponseParser.isSuccessResponse(response)) {
                    JSONObject jsonObject = new JSONObject(response);
                    int saleState = jsonObject.optInt("isBuy");
                    activity.webCast.setIsSale(saleState);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        activity.updateActionButtons();
    }
}
