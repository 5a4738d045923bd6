/*
 * A request whose form parameters authenticate a forum call. Each time they are built, the current
 * formatted time is hashed together with the configured forumKey and sent with a fixed site id and
 * the user's uid.
 */
package com.obdera.accmobile.forum.ask;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.InputStreamRequest;
import com.obdera.framework.util.ConfigManager;
import com.obdera.accmobile.jijiao.util.DateUtil;

import com.obdera.framework.crypto.CryptoUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 论坛鉴权请求
 */
class ForumAuthRequest extends InputStreamRequest {
    final ForumAskThread owner;
    final String uid;

    ForumAuthRequest(ForumAskThread owner, int method, String url, Response.Listener
            listener, Response.ErrorListener errorListener, String uid) {
        super(method, url, listener, errorListener);
        this.owner = owner;
        this.uid = uid;
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        // One time string feeds both the digest and the applytime field, so the two always match
        // within one call. Each call to getParams reads a fresh time.
        String prams = DateUtil.format(new Date());
        String key = ConfigManager.getInstance().getConfig().getProperty("forumKey");
        key = CryptoUtil.digest(key + prams);
        Map<String, String> params = new HashMap<>();
        // Fixed site id, sent on every call.
        params.put("siteid", "270");
        params.put("applytime", prams);
        params.put("uid", uid);
        params.put("key", key);
        return params;
    }
}
