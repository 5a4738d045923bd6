/*
 * Sends one signed GET carrying a subject's studyId and ignores the reply. The query is built anew
 * in each getUrl call with the current time, so the signature changes with it. No result reaches
 * any callback; only Volley's error listener hears failures.
 */
package com.obdera.accmobile.edu.request;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.obdera.accmobile.prefs2.UserPrefs;
import com.obdera.accmobile.jijiao.entity.PageExtra;
import com.obdera.accmobile.jijiao.entity.Subject;
import com.obdera.accmobile.jijiao.util.DateUtil;
import com.obdera.framework.crypto.Md5Util;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.AppInfoUtils;
import com.obdera.framework.util.StringUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 设置提示已读未读请求
 */
public class SetStopCourseKnowRequest extends Request<String> {
    private Context context;
    private Subject subject;

    public SetStopCourseKnowRequest(Context context, Subject subject,
                                    Response.ErrorListener errorListener) {
        // The URL given to super is empty; Volley reads the address through the overridden getUrl.
        super(Request.Method.GET, "", errorListener);
        this.context = context;
        this.subject = subject;
    }

    @Override
    public String getUrl() {
        String uid = PageExtra.getUid();
        String timeStr = DateUtil.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss");
        String platformSource = "1";
        String areaId = PageExtra.getAreaId();
        String agentId = PageExtra.getAgentID();
        String version = AppInfoUtils.getAppVersion(context);

        // When PageExtra holds no agent id, the last one kept in UserPrefs is used for both the
        // signature and the agentID parameter.
        if (agentId == null) {
            agentId = UserPrefs.getInstance().getLastAgentId();
        }

        // The signature is the MD5 of a fixed prefix followed by agentId, uid, studyId, areaId,
        // version and time in that order; the time string inside it is the same one sent as the
        // time parameter.
        String key = "YOUR_PKEY_SALT" + agentId + uid + subject.getStudyId() + areaId + version + timeStr;
        key = Md5Util.md5(key);
        Map<String, String> params = new HashMap<>();
        params.put("agentID", agentId);
        params.put("areaId", areaId);
        params.put("Pkey", key);
        params.put("platformSource", platformSource);
        params.put("studyId", subject.getStudyId());
        params.put("time", timeStr);
        params.put("uid", uid);
        params.put("version", version);
        return StringUtils.buildUrl("http://study.example/mobileapi/user/SetStopCourseKnow", params);
    }

    /**
     * Empty, so callers learn nothing of a successful call.
     */
    @Override
    protected void deliverResponse(String response) {

    }

    /**
     * Only logs and reports success; the server reply is not parsed.
     */
    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        Logger.info("CourseStopKnow", "CourseActivity CourseStopKnow");
        return Response.success(null, HttpHeaderParser.parseCacheHeaders(response));
    }
}
