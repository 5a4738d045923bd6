/*
 * Network request whose success handler closes the activity's exitDialog if it is showing, then
 * parses the JSON reply. When the code field is "1" it reloads the sign results.
 */
package com.obdera.accmobile.school.ui;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.obdera.framework.provider.NetProvider;
import com.obdera.framework.util.ToastUtil;

class FaceSignInJsonCallback extends NetProvider {

    final FaceAttendanceActivity activity;

    FaceSignInJsonCallback(FaceAttendanceActivity faceAttendanceActivity, int method, String url, Map params) {
        super(method, url, params);
        activity = faceAttendanceActivity;
    }

    @Override
    public void onFailure(String error) {
    }

    @Override
    public void onSuccess(String response) {
        if (activity.exitDialog != null && activity.exitDialog.isShowing()) {
            activity.exitDialog.dismiss();
        }

        try {
            JSONObject jsonObject = new JSONObject(response);
            String code = jsonObject.optString("code");
            String msg = jsonObject.optString("msg");
            // optString does not return null for a missing key, so a reply without a code takes
            // the else branch and shows msg.
            if ("1".equals(code)) {
                ToastUtil.showToast(activity, msg);
                activity.loaded = true;
                activity.loadSignResult();
            } else {
                ToastUtil.showToast(activity, msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
