/*
 * Sends form values (NetProvider mode 1), logs each raw reply through AppLogger2 and reports its
 * "msg" to a ResultHandler. Code "1" gives onSuccess(msg); any other code gives onFailure with
 * "修改失败," in front. Transport errors are logged and forwarded raw. An empty or unparsable reply
 * calls no handler method. setResultHandler and start are aliases for setCallback and the
 * inherited execute.
 */
package com.obdera.accmobile.network.request;

import android.text.TextUtils;

import com.obdera.accmobile.analytics.AppLogger2;
import com.obdera.accmobile.personal.util.ResultHandler;
import com.obdera.framework.provider.NetProvider;

import java.util.Map;

import org.json.JSONObject;

/**
 * 描述：post请求
 */
public class TaskRequest extends NetProvider {
    private ResultHandler<String> callback;

    public TaskRequest(String url, Map<String, String> values) {
        super( 1,url, values);
    }

    public void setCallback(ResultHandler<String> callback) {
        this.callback = callback;
    }

    @Override
    public void onError(String response) {
        // Logged before forwarding, so the raw error text appears in the log even if the handler
        // throws.
        AppLogger2.info(">>>>json " + response);
        callback.onFailure(response);
    }

    @Override
    public void onSuccess(String response) {
        if (!TextUtils.isEmpty(response)) {
            AppLogger2.info(">>>>json " + response);
            try {
                JSONObject json = new JSONObject(response);
                String resultCode = json.optString("code");
                String resultMsg = json.optString("msg");

                // A missing "code" reads as an empty string and is treated as a failure.
                if ("1".equals(resultCode)) {
                    callback.onSuccess(resultMsg);
                }else {
                    callback.onFailure("修改失败," + resultMsg);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /** Same as {@link #setCallback(ResultHandler)}. */
    public void setResultHandler(ResultHandler<String> callback) {
        setCallback(callback);
    }

    /** Sends the request; same as {@link #execute()}. */
    public void start() {
        // Sends the request through NetProvider, which is expected to call onSuccess or onError;
        // callback must already be set.
        execute();
    }
}
