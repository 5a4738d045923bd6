/*
 * Sends form values (NetProvider mode 1) and reduces the JSON reply to its "msg" string. Code "1"
 * passes that message to onSuccess; any other code passes it unchanged to onError, with no prefix
 * added, unlike ModifyInfoRequest. An empty or non-JSON response calls neither method, while a
 * transport error goes straight to onError.
 */
package com.obdera.accmobile.network.request;

import android.text.TextUtils;

import com.obdera.accmobile.personal.util.ResultCallback;
import com.obdera.framework.provider.NetProvider;

import java.util.Map;

import org.json.JSONObject;

/**
 * 解析一个string,返回一个string
 */
public class PostStringRequest extends NetProvider {

    /**
     * Set through setCallback before the request runs; it is used without a null check.
     */
    private ResultCallback<String> callback;

    public PostStringRequest(String url, Map<String, String> values) {
        super(1,url, values);
    }

    public void setCallback(ResultCallback<String> callback) {
        this.callback = callback;
    }

    @Override
    public void onError(String response) {
        callback.onError(response);
    }

    @Override
    public void onSuccess(String response) {
        if (!TextUtils.isEmpty(response)) {
            if (!TextUtils.isEmpty(response)) {
                try {
                    JSONObject json = new JSONObject(response);
                    String resultCode = json.optString("code");
                    String resultMsg = json.optString("msg");

                    if ("1".equals(resultCode)) {
                        callback.onSuccess(resultMsg);
                    }else {
                        callback.onError(resultMsg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }
}
