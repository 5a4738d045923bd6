/*
 * Handles the reply to a reply post. It logs the raw body, then forwards code 1 as onPageClose("",
 * 1) and any other code as onPageOpen with that code.
 */
package com.obdera.accmobile.request3;

import com.android.volley.Response;
import com.obdera.accmobile.exam.nav.PageListener;
import com.obdera.framework.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

final class PublishReplySuccessListener implements Response.Listener<String> {
    private final PageListener callback;

    PublishReplySuccessListener(PageListener callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(String response) {
        // Logged before parsing, so even an unparsable body is recorded.
        Logger.error("回复：", "请求内容是==" + response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            // Only code 1 is success, and a missing code reads as 0. A parse error is reported
            // like a missing code.
            if (jsonObject.optInt("code") == 1) {
                callback.onPageClose("", 1);
            } else {
                callback.onPageOpen("", jsonObject.optInt("code"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onPageOpen("", 0);
        }
    }
}
