package com.obdera.accmobile.jpush;

import com.android.volley.Response;
import com.obdera.framework.log.Logger;
import push.message.center.store.PushMessageStore;

import org.json.JSONException;
import org.json.JSONObject;

class JMessageDetailResponseListener implements Response.Listener<String> {

    final JMessageDetailActivity activity;
    final String pushId;

    JMessageDetailResponseListener(JMessageDetailActivity activity, String pushId) {
        this.activity = activity;
        this.pushId = pushId;
    }

    @Override
    public void onResponse(String response) {
        try {
            Logger.error("dsada", response);
            JSONObject json = new JSONObject(response);
            if ("1".equals(json.optString("code"))) {
                JSONObject msgInfo = json.optJSONObject("msgDetail");
                if (msgInfo != null) {
                    String content = msgInfo.optString("pushContent");
                    this.activity.contentText.setText(content);
                    PushMessageStore.saveContent(content, this.pushId);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
