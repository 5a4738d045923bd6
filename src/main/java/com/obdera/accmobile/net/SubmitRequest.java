package com.obdera.accmobile.net;

import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.provider.NetProvider;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends a record to the server with a GET to a signed address, and reports whether the server
 * took it (code 1) through a BuildResponse that carries no data.
 */
public class SubmitRequest<S> extends NetProvider {

    private final DataCallback<S> callback;

    public SubmitRequest(String url, DataCallback<S> callback) {
        super(0, url, null);
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        boolean accepted = false;
        String message = "";
        try {
            JSONObject json = new JSONObject(response);
            accepted = "1".equals(json.optString("code"));
            message = json.optString("msg");
        } catch (JSONException e) {
            message = "数据解析异常";
        }
        report(accepted, message);
    }

    @Override
    public void onError(String message) {
        report(false, message);
    }

    private void report(boolean accepted, String message) {
        if (callback == null) {
            return;
        }
        // Step code 0 marks a network step.
        BuildResponse<S> response = new BuildResponse<>(0);
        response.setSuccess(accepted);
        response.setMessage(message);
        callback.buildDataCallBack(response);
    }
}
