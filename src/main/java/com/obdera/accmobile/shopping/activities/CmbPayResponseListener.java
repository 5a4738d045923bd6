/*
 * Handles the signing response to CmbPayTask's request. On code "1" the returned signBack is
 * handed to CmbWebActivity.postPayData; on any other code the server's msg is toasted and the
 * activity shows its error view.
 */
package com.obdera.accmobile.shopping.activities;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.obdera.framework.util.ToastUtils;

import java.util.Map;

import org.json.JSONObject;

class CmbPayResponseListener implements Response.Listener<String> {
    final CmbPayTask task;

    CmbPayResponseListener(CmbPayTask task) {
        this.task = task;
    }

    @Override
    public void onResponse(String response) {
        Log.v("CMBpay", response == null ? "" : response);
        // The web view is pointed at an empty URL before the result is parsed, whichever branch
        // follows.
        task.activity.webView.loadUrl("");
        Map<String, String> map = task.activity.parsePayResult(response);
        String code = map.get("code");
        // code == 1 是加载签名成功
        if ("1".equals(code)) {
            String signBack = map.get("signBack");
            task.activity.postPayData(signBack);
        } else {
            String msg = "";
            try {
                // The body is parsed as JSON again only to read msg. If it is not JSON or has no
                // msg, the toast is skipped, but the error view is still shown.
                JSONObject jsonObject = new JSONObject(
                        response);
                msg = jsonObject.getString("msg");
                msg = msg.trim();
                ToastUtils.showToast(task.activity.context, msg, Toast.LENGTH_LONG);
            } catch (Exception e) {
                e.printStackTrace();
            }
            task.activity.showErrorView();
        }
    }
}
