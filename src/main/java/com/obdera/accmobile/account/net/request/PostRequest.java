package com.obdera.accmobile.account.net.request;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.obdera.accmobile.personal.util.ResultCallback;
import com.obdera.accmobile.personal.util.ResultCallback2;
import com.obdera.framework.BaseVolleyApplication;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * A form POST of the user-data APIs (nickname, avatar …) over Volley. The answer's "code" 1 is
 * success; its "msg" goes to the callback either way.
 */
public class PostRequest {

    private final String url;
    private final Map<String, String> params;
    private ResultCallback<String> callback;
    private ResultCallback2<String> callback2;

    public PostRequest(String url, Map<String, String> params) {
        this.url = url;
        this.params = params == null ? new HashMap<String, String>() : params;
    }

    public void setCallback(ResultCallback<String> callback) {
        this.callback = callback;
    }

    public void setCallback(ResultCallback2<String> callback) {
        this.callback2 = callback;
    }

    /** Sends the request; the callback is told on the main thread. */
    public void start() {
        StringRequest request = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        handleResponse(response);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        fail("网络异常，请稍后重试");
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return params;
            }
        };
        BaseVolleyApplication.getInstance().addToRequestQueue(request);
    }

    /** Same as {@link #start()}. */
    public void execute() {
        start();
    }

    private void handleResponse(String response) {
        String code = "";
        String msg = "";
        try {
            JSONObject json = new JSONObject(response);
            code = json.optString("code");
            msg = json.optString("msg");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if ("1".equals(code)) {
            if (callback != null) {
                callback.onSuccess(msg);
            }
            if (callback2 != null) {
                callback2.onSuccess(msg);
            }
        } else {
            fail(msg.length() > 0 ? msg : "提交失败");
        }
    }

    private void fail(String msg) {
        if (callback != null) {
            callback.onError(msg);
        }
        if (callback2 != null) {
            callback2.onFailure(msg);
        }
    }
}
