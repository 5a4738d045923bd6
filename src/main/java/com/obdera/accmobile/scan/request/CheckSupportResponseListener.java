/*
 * Turns the check-support reply into a Message for the owner's callback. A JSON body gives what 0,
 * with the reply's code string in obj. A body that is not JSON gives what -2, the same value the
 * error listener uses. Only when the request went out with board ID "0" is the reply's boardID
 * parsed into arg1.
 */
package com.obdera.accmobile.scan.request;

import android.os.Message;

import com.android.volley.Response;
import com.obdera.accmobile.analytics.AppLogger2;
import com.obdera.framework.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class CheckSupportResponseListener implements Response.Listener<String> {
    private final CheckSupportRequest owner;

    CheckSupportResponseListener(CheckSupportRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(String response) {
        Logger.debug(">>>>CheckIsSupportAskRequest", " 判断该题目或知识点是否支持提问 response = " + response);
        if (owner.callback != null) {
            Message message = Message.obtain();
            try {
                AppLogger2.debug(">>>>" + response);
                JSONObject object = new JSONObject(response);
                String code = object.optString("code");
                object.optString("msg");
                // arg1 starts at 0 in an obtained Message. If boardID is missing or not numeric,
                // the inner catch leaves arg1 at 0 and the reply still counts as success. For
                // example, boardID "12" gives arg1 12.
                if("0".equals(owner.boardId) && object.has("boardID")) {
                    try {
                        message.arg1 = Integer.parseInt(object.optString("boardID"));
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                message.what = 0;
                message.obj = code;
            } catch (JSONException e) {
                message.what = -2;
                owner.callback.onResult(message);
                e.printStackTrace();
                return;
            }
            owner.callback.onResult(message);
        }
    }
}
