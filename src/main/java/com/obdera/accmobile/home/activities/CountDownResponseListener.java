package com.obdera.accmobile.home.activities;

import android.os.Message;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class CountDownResponseListener implements Response.Listener<String> {

    final ExamTimeActivity activity;

    CountDownResponseListener(ExamTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        String link = "";
        try {
            JSONObject jsonObject = new JSONObject(response);//将string转换为json对象
            // Every outcome sends what 1; a non-"1" code sends an empty link, which the handler
            // shows as an error. A missing "code" key or a non-JSON body also sends an empty link.
            if ("1".equals(jsonObject.getString("code"))) {
                link = jsonObject.optString("countDownLink");
            }
        } catch (JSONException e) {
            System.out.print("e--->" + e.toString());
            e.printStackTrace();
        }
        Message message = new Message();
        message.what = 1;
        message.obj = link;
        activity.handler.sendMessage(message);
    }
}
