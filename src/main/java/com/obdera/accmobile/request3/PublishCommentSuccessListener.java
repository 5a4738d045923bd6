/*
 * Parses the reply to a comment post and forwards the result. Code 1 calls onPageClose("", 1), and
 * any other code calls onPageOpen with that code.
 */
package com.obdera.accmobile.request3;

import com.android.volley.Response;
import com.obdera.accmobile.exam.nav.PageListener;

import org.json.JSONException;
import org.json.JSONObject;

final class PublishCommentSuccessListener implements Response.Listener<String> {
    private final PageListener callback;

    PublishCommentSuccessListener(PageListener callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // optInt returns 0 when "code" is missing or not numeric, so such replies report 0,
            // the same as a parse failure.
            if (jsonObject.optInt("code") == 1) {
                callback.onPageClose("", 1);
            } else {
                callback.onPageOpen("", jsonObject.optInt("code"));
            }
        } catch (JSONException e) {
            // If the response is not valid JSON, the code reads as 0 and goes to onPageOpen.
            e.printStackTrace();
            callback.onPageOpen("", 0);
        }
    }
}
