/*
 * Receives the reply to the medal state-change request that submitMedal sends. On failure it
 * clears the activity's submitting flag, hides the loading view and shows a retry toast. On
 * success it shows any server message and closes the screen.
 */
package com.obdera.accmobile.home.activities;

import android.widget.Toast;

import com.obdera.framework.log.Logger;
import com.obdera.framework.provider.NetProvider;
import com.obdera.framework.util.ToastUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class MedalLightRequestCallback extends NetProvider {
    final MedalLightActivity medalLightActivity;

    MedalLightRequestCallback(MedalLightActivity medalLightActivity, int method, String url, Map paramsMap) {
        super(method, url, paramsMap);
        this.medalLightActivity = medalLightActivity;
    }

    @Override
    public void onFailure(String error) {
        Logger.info(medalLightActivity.logTag, "点亮勋章失败");
        medalLightActivity.submitting = 0;
        medalLightActivity.hideLoading();
        ToastUtils.show(medalLightActivity, "点亮勋章失败请稍后重试!", Toast.LENGTH_SHORT);
    }

    @Override
    public void onSuccess(String response) {
        Logger.info(medalLightActivity.logTag, "点亮勋章成功");
        JSONObject result;
        try {
            result = new JSONObject(response);
            String code = result.optString("code");
            String msg = result.optString("msg");
            // optString returns an empty string for a missing msg, so the toast appears only when
            // the server sent text. The screen closes whenever the reply parses as a JSON object.
            if (msg != null && msg.length() != 0) {
                ToastUtils.show(medalLightActivity, msg + "", Toast.LENGTH_SHORT);
            }
            medalLightActivity.finish();
        } catch (JSONException e1) {
            e1.printStackTrace();
            onFailure(e1.toString());
        }
    }
}
