/*
 * Network request for a sign-in from the sign-in result screen. A transport failure shows a
 * failure toast and logs the message. A JSON reply with code "1" reloads the sign-in result and
 * shows a success toast. Any other code shows the server's msg when present, and unparseable JSON
 * shows the failure toast.
 */
package com.obdera.accmobile.school.ui;

import android.widget.Toast;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.obdera.framework.log.Logger;
import com.obdera.framework.provider.NetProvider;
import com.obdera.framework.util.ToastUtils;

class SignInRequest extends NetProvider {
    final SchoolSignResultActivity activity;

    SignInRequest(SchoolSignResultActivity activity, int httpMethod, String url, Map<String, String> params) {
        super(httpMethod, url, params);
        this.activity = activity;
    }

    @Override
    public void onFailure(String msg) {
        activity.showToast("签到失败");
        Logger.info(activity.TAG, "签到失败" + msg);
    }

    @Override
    public void onSuccess(String jsonString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            String code = jsonObject.optString("code");
            // optString returns an empty string for a missing code, so equals is never called on
            // null.
            if (code.equals("1")) {
                activity.loadSignResult();
                ToastUtils.show(activity.context, "签到成功", Toast.LENGTH_SHORT);
                Logger.info(activity.TAG, "签到成功");

            } else {
                Logger.info(activity.TAG, "签到成功" + "+code: " + code);
                String msg = jsonObject.optString("msg");
                // An empty or missing msg ends without any toast.
                if (msg == null || msg.length() == 0) {
                    return;
                } else {
                    ToastUtils.show(activity.context, "" + msg, Toast.LENGTH_SHORT);
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.showToast("签到失败");
        }


    }
}
