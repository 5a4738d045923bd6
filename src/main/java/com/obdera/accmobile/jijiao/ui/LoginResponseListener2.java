/*
 * Success path of the login-types request. The stream is parsed, and loginTypes is replaced only
 * when the result code is "0"; a null stream or any other code keeps the previous list. Every path
 * ends in loadCachedTypes.
 */
package com.obdera.accmobile.jijiao.ui;

import com.android.volley.Response;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

import com.obdera.accmobile.edu.request.ChapterParser;

class LoginResponseListener2 implements Response.Listener<InputStream> {

    final LoginActivity activity;

    LoginResponseListener2(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(InputStream response) {
        activity.loadingView.hideView();
        if (response != null) {
            Map<String, Object> resultMap = ChapterParser.parseLoginTypes(response);
            if ("0".equals(resultMap.get("code"))) {
                activity.loginTypes = (List) resultMap.get("logintype");
            }
        }
        activity.loadCachedTypes();
    }
}
