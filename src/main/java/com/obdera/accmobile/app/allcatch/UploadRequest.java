/*
 * POST request whose form parameters carry the service's prepared json, a time stamp and a pkey
 * derived from that time.
 */
package com.obdera.accmobile.app.allcatch;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.obdera.framework.crypto.Md5Util;

import java.util.HashMap;
import java.util.Map;

class UploadRequest extends StringRequest {
    final UploadTask owner;

    UploadRequest(UploadTask owner, int httpmethod, String url, Response.Listener<String> listener,
                 Response.ErrorListener errorListener) {
        super(httpmethod, url, listener, errorListener);
        this.owner = owner;
    }

    /**
     * 重写getParams()方法 添加请求 Map
     */
    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> params = new HashMap<>();

        // One time value feeds both fields, so pkey is the MD5 of exactly the sent time with the
        // fixed suffix appended; e.g. time 1700 hashes "1700" followed by the suffix.
        long currentTimeMillis = System.currentTimeMillis();
        String pkey = Md5Util.md5Utf8(currentTimeMillis + "PKEY_SALT_PLACEHOLDER");

        params.put("pkey", pkey);
        params.put("time", String.valueOf(currentTimeMillis));

        // Read when Volley builds the body, so it is the json that the last UploadTask run stored
        // in the service.
        params.put("json", owner.service.json);

        return params;
    }
}
