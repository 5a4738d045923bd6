/*
 * Sends a form of key/value pairs (NetProvider mode 1) and reports the server's "msg" text. On
 * code "1" the callback's onSuccess receives that message; any other code gives onFailure with
 * "修改失败," put in front of it. An empty response or one that is not JSON reaches no callback, so
 * the caller hears nothing in those cases.
 */
package com.obdera.accmobile.network.request;

import android.text.TextUtils;

import com.obdera.accmobile.personal.util.ResultCallback2;
import com.obdera.framework.provider.NetProvider;

import java.util.Map;

import org.json.JSONObject;

/**
 * 描述：键值对表单,post请求
 */
public class ModifyInfoRequest extends NetProvider {
    /**
     * Must be set before a response arrives; onError and onSuccess call it without a null check.
     */
    private ResultCallback2<String> callback;

    public ModifyInfoRequest(String url, Map<String, String> values) {
        super(1,url, values);
    }

    public void setCallback(ResultCallback2<String> callback) {
        this.callback = callback;
    }

    @Override
    public void onError(String response) {
        callback.onFailure(response);
    }

    @Override
    public void onSuccess(String response) {
        if (!TextUtils.isEmpty(response)) {
            if (!TextUtils.isEmpty(response)) {
                try {
                    JSONObject json = new JSONObject(response);
                    String resultCode = json.optString("code");
                    String resultMsg = json.optString("msg");

                    // A missing "code" reads as an empty string and counts as a failure.
                    if (!"1".equals(resultCode)) {
                        callback.onFailure("修改失败," + resultMsg);
                    }else {
                        callback.onSuccess(resultMsg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }
}
