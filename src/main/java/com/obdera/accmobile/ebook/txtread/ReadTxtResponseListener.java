/*
 * Success callback for the reader's request: it parses the response text as JSON, and a malformed
 * body is caught with its stack trace printed instead of being thrown.
 */
package com.obdera.accmobile.ebook.txtread;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求成功的回调
 */
class ReadTxtResponseListener implements Response.Listener<String> {

    private final ReadTxtActivity activity;

    ReadTxtResponseListener(ReadTxtActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject jsobj = new JSONObject(response);
            jsobj.optString("code");
            jsobj.optString("msg");
        } catch (JSONException e) {
            e.printStackTrace();

        }
    }
}
