/*
 * A Volley string request that sends its parameter map as a JSON object body instead of
 * form-encoded params; ExamRequestHelper.sendJsonRequest builds it.
 */
package com.obdera.accmobile.newexam.doquestion.helper;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;

import org.json.JSONObject;

class JsonStringRequest extends StringRequest{
    final HashMap params;

    JsonStringRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, HashMap params) {
        super(method, url, listener, errorListener);
        this.params = params;
    }

    /**
     * HashMap转换json
     */
    @Override
    public byte[] getBody() throws AuthFailureError {
        // Each map entry becomes a JSON member, so {id=5} is sent as {"id":"5"} when the values
        // are strings.
        JSONObject jsonObject = new JSONObject(params);
        return jsonObject.toString().getBytes();
    }

    /**
     * 指定参数的contentType
     */
    @Override
    public String getBodyContentType() {
        // Overrides Volley's form-encoded default so the body is labelled as JSON, with the
        // charset name taken from getParamsEncoding.
        return "application/json; charset=" + getParamsEncoding();
    }
}
