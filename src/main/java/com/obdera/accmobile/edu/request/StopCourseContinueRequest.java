/*
 * Sends one signed GET carrying a subject's studyId, built the same way as the stop-course prompt
 * requests but to its own endpoint, and drops whatever comes back. The query, and with it the time
 * and signature, is rebuilt on every getUrl call.
 */
package com.obdera.accmobile.edu.request;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.obdera.accmobile.prefs2.UserPrefs;
import com.obdera.accmobile.jijiao.entity.PageExtra;
import com.obdera.accmobile.jijiao.entity.Subject;
import com.obdera.accmobile.jijiao.util.DateUtil;
import com.obdera.framework.crypto.Md5Util;
import com.obdera.framework.util.AppInfoUtils;
import com.obdera.framework.util.StringUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 停课列表继续学习提交数据
 */
public class StopCourseContinueRequest extends Request<String> {
    private Context context;
    private Subject subject;

    public StopCourseContinueRequest(Context context, Subject subject, Response.ErrorListener errorListener) {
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

        // When PageExtra holds no agent id, the last one kept in UserPrefs is used in both the
        // signature and the agentID parameter.
        if (agentId == null) {
            agentId = UserPrefs.getInstance().getLastAgentId();
        }

        // MD5 over a fixed prefix plus agentId, uid, studyId, areaId, version and time in that
        // order; the same time string is sent as the time parameter.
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
        return StringUtils.buildUrl("http://study.example/mobileapi/user/UserCourseStopContinue", params);
    }

    @Override
    protected void deliverResponse(String response) {

    }

    /**
     * Reports success to Volley; the response body is not read.
     */
    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        // A null cache entry means Volley stores nothing for this request.
        return Response.success(null, null);
    }
}
