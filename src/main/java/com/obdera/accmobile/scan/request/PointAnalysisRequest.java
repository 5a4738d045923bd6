/*
 * Fetches the description text for one knowledge point and writes it into the ScanPoint given to
 * setPoint. setPoint must come before send(), which signs and posts that point's ID. parseAnalysis
 * updates that same object in place and returns it. It returns null when the code is not 1 or when
 * parsing throws.
 */
package com.obdera.accmobile.scan.request;

import com.android.volley.AuthFailureError;
import com.android.volley.toolbox.StringRequestWithBody;
import com.obdera.accmobile.scan.callback.ResultCallback;
import com.obdera.accmobile.scan.entity.ScanPoint;
import com.obdera.baseui.activity.BaseApplication;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.crypto.Md5Util;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.ConfigManager;
import com.obdera.accmobile.jijiao.util.DateUtil;
import com.obdera.framework.util.PackageInfoUtil;
import com.obdera.framework.util.StringUtils;

import java.util.Date;
import java.util.Map;

import org.json.JSONObject;

/**
 * 扫一扫，知识点解析请求
 */
public class PointAnalysisRequest {
    /**
     * Shared with the response listener, which puts this object, not a copy, into the Message.
     */
    ScanPoint point;
    ResultCallback callback;

    public PointAnalysisRequest(ResultCallback callback) {
        this.callback = callback;
    }

    /**
     * With no point set, the write below throws, and the catch turns that into a null result.
     */
    ScanPoint parseAnalysis(String response) {
        try {
            JSONObject object = new JSONObject(response);
            int resultCode = object.optInt("code");
            if (resultCode != 1) {
                return null;
            }

            // A missing pointDescribe sets the analysis to an empty string, and parsing still
            // succeeds.
            point.setAnalysis(object.optString("pointDescribe"));
        } catch (Exception e) {
            e.printStackTrace();
            Logger.debug("QuestionAnalysisRequest", e.toString());
            return null;
        }

        return point;
    }

    public void setPoint(ScanPoint point) {
        this.point = point;
    }

    public void send() {
        String url = ConfigManager.getInstance().getProperties().getProperty("examapi") + ConfigManager.getInstance().getProperties().getProperty("SCAN_POINT_ANALYSIS");
        StringRequestWithBody request = new StringRequestWithBody(url, new PointAnalysisResponseListener(this), new PointAnalysisErrorListener(this));

        // Declared outside the try so the log after the catch can use it. It stays null if
        // getParams throws.
        Map<String, String> params = null;

        try {
            params = request.getParams();
            String time = DateUtil.formatDate(new Date());
            // The pkey digest joins the point ID, the time and the configured key in that order.
            String key = Md5Util.md5Utf8(point.getPointID() + time + ConfigManager.getInstance().getProperties().getProperty("PERSONAL_KEY3"));

            params.put("pointid", point.getPointID() + "");
            params.put("version", PackageInfoUtil.getPackageInfo(BaseApplication.appContext).versionName);
            params.put("platformSource", "1");
            params.put("time", time);
            params.put("pkey", key);
        } catch (AuthFailureError error) {
            error.printStackTrace();
        }
        // Logged after the catch, so this runs even when building the parameters failed.
        Logger.debug("Request", "PointAnalysisRequest" + StringUtils.buildUrl(url, params));
        BaseVolleyApplication.getInstance().getRequestQueue().add(request);
    }

}
