/*
 * Handles the server's reply to a comment submission. The loading indicator is dismissed first; a
 * code of "1" then gives a success toast, and any other code shows the server's msg.
 */
package com.obdera.accmobile.ebook.ui;

import android.text.TextUtils;

import com.android.volley.Response;
import com.obdera.accmobile.ebook.utils.EbookUtils;

import org.json.JSONException;
import org.json.JSONObject;

class PublishSpeechSubmitResponseListener implements Response.Listener<String> {
    final PublishSpeechActivity activity;

    PublishSpeechSubmitResponseListener(PublishSpeechActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String json) {
        EbookUtils.dismissLoading();
        try {
            JSONObject object = new JSONObject(json);
            // optString yields an empty string when a key is absent, so a reply without code takes
            // the msg branch.
            String code = object.optString("code");
            String msg = object.optString("msg");
            if (TextUtils.equals("1", code)) {
                EbookUtils.showCenterToast(activity, "评价成功!");
            } else {
                EbookUtils.showCenterToast(activity, msg);
            }
            // This is set only after the JSON has parsed, so a malformed reply leaves submitting
            // unchanged and shows no toast.
            activity.submitting = true;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
