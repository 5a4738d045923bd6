/*
 * Sends the GET request that asks whether a newer version exists and routes the answer to an
 * UpdateCallback through the response and error listeners.
 */
package com.obdera.startup.update;

import com.android.volley.Request.Method;
import com.android.volley.toolbox.StringRequest;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.crypto.Md5Util;
import com.obdera.framework.util.AppInfoUtils;
import com.obdera.accmobile.jijiao.util.DateUtil;
import com.obdera.framework.util.StringUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class UpdateRequest {

    private final String url = "http://manage.mobile.example/analysisApi/upgrade/constraintUpgradeNew.shtm";

    /**
     * 构造方法
     * 
     */
    public UpdateRequest() {
    }

    /**
     * 请求是否要升级
     */
    public void requestUpdateInfo(String uid, UpdateCallback callback) {

        String time;

        time = DateUtil.formatTime(new Date());
        String versioncode;
        // Version code of the installed app, read through the application context.
        versioncode = AppInfoUtils.getVersionCodeString(BaseVolleyApplication.appContext);

        // The pkey signature is the MD5 of the version code, the time and a fixed suffix, so it
        // changes with both values sent beside it.
        String pkey = Md5Util.md5Utf8(versioncode + time
                + "PKEY_SALT_PLACEHOLDER");
        Map<String, String> params;
        params = new HashMap<String, String>();
        params.put("appkey", AppInfoUtils.getAppKey(BaseVolleyApplication.appContext));
        params.put("pkey", pkey);
        params.put("time", time);
        params.put("uid", uid);
        params.put("versioncode", versioncode);

        // All five values go into the query string of the fixed address.
        String root_url = StringUtils.buildUrl(url, params);

        // Every outcome reaches callback: a response through UpdateResponseListener, a network
        // failure through UpdateVolleyErrorListener.
        StringRequest request = new StringRequest(Method.GET, root_url, new UpdateResponseListener(
                this, callback), new UpdateVolleyErrorListener(this, callback));

        BaseVolleyApplication.getInstance().addToRequestQueue(request);
    }

}
