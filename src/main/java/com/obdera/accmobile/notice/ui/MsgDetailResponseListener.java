/*
 * Parses the JSON reply of the message detail request and hands its fields to MsgDetailHandler. A
 * reply counts only if its "code" is the string "1"; then createTime comes from the "message"
 * object and imageUrl, teacherName and messageContent from a second JSON document held as a string
 * in its "context" field.
 */
package com.obdera.accmobile.notice.ui;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.Response;
import com.obdera.framework.util.StringUtils;

import org.json.JSONObject;

class MsgDetailResponseListener implements Response.Listener<String> {
    final MsgDetailActivity activity;

    MsgDetailResponseListener(MsgDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        activity.loadingLayout.stopLoading();
        Log.v(activity.logTag, response);
        // An empty reply only stops loading; no message is sent, so the views keep their text.
        if (!TextUtils.isEmpty(response)) {
            JSONObject result;
            try {
                result = new JSONObject(response);
                // A missing or different code is dropped silently, with no error shown.
                if (result.has("code") && "1".equals(result.getString("code"))) {
                    Bundle bundle = new Bundle();
                    JSONObject message = result.getJSONObject("message");
                    bundle.putString("createTime", message.optString("createTime"));
                    String content = message.optString("context");
                    if (StringUtils.isNotEmpty(content)) {
                        // If "context" is not valid JSON, the exception skips the send, so even
                        // createTime never reaches the views.
                        JSONObject contentJson = new JSONObject(content);
                        bundle.putString("imageUrl", contentJson.optString("imageUrl"));
                        bundle.putString("teacherName", contentJson.optString("teacherName"));
                        bundle.putString("messageContent", contentJson.optString("messageContent"));
                    }
                    Message msg = new Message();
                    // what 1 is the case MsgDetailHandler fills the views for.
                    msg.what = 1;
                    msg.setData(bundle);
                    activity.handler.sendMessage(msg);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
