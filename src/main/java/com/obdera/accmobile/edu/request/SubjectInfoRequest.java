package com.obdera.accmobile.edu.request;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.obdera.accmobile.jijiao.entity.PageExtra;
import com.obdera.accmobile.jijiao.entity.Subject;
import com.obdera.accmobile.jijiao.entity.SubjectInfo;
import com.obdera.accmobile.jijiao.util.DateUtil;
import com.obdera.accmobile.prefs2.UserPrefs;
import com.obdera.framework.crypto.Md5Util;
import com.obdera.framework.util.AppInfoUtils;
import com.obdera.framework.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 科目信息请求: whether the user may take the exam of a subject, with the server's title and
 * message for it. Parsed and reported on the network thread, like {@link UserStudyRequest}.
 */
public class SubjectInfoRequest extends Request<String> {

    private final Context context;
    private final Subject subject;
    private final FaceVerifyCallback<SubjectInfo> listener;

    public SubjectInfoRequest(Context context, Subject subject, FaceVerifyCallback<SubjectInfo> listener,
                              Response.ErrorListener errorListener) {
        super(Request.Method.GET, "", errorListener);
        this.context = context;
        this.subject = subject;
        this.listener = listener;
    }

    @Override
    public String getUrl() {
        String uid = PageExtra.getUid();
        String timeStr = DateUtil.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss");
        String areaId = PageExtra.getAreaId();
        String agentId = PageExtra.getAgentID();
        String version = AppInfoUtils.getAppVersion(context);
        String studyId = subject != null ? subject.getStudyId() : "";
        if (agentId == null) {
            agentId = UserPrefs.getInstance().getLastAgentId();
        }
        // Key order: salt, agent, uid, studyId, area, version, time (as for the stop-course list).
        String key = Md5Util.md5("YOUR_PKEY_SALT" + agentId + uid + studyId + areaId + version + timeStr);
        Map<String, String> params = new HashMap<>();
        params.put("agentID", agentId);
        params.put("areaId", areaId);
        params.put("pkey", key);
        params.put("platformSource", "1");
        params.put("studyId", studyId);
        params.put("time", timeStr);
        params.put("uid", uid);
        params.put("version", version);
        return StringUtils.buildUrl("http://study.example/mobileapi/User/GetSubjectInfo", params);
    }

    @Override
    protected void deliverResponse(String response) {
    }

    /**
     * Code "1" is success: canExam, title and msg are passed on; anything else reports onFailure.
     */
    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed = "";
        try {
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            JSONObject object = new JSONObject(parsed);
            if ("1".equals(object.optString("code"))) {
                SubjectInfo info = new SubjectInfo();
                info.setCanExam(object.optString("canExam"));
                info.setTitle(object.optString("title"));
                info.setMsg(object.optString("msg"));
                listener.onSuccess(info);
            } else {
                listener.onFailure();
            }
        } catch (UnsupportedEncodingException | JSONException e) {
            listener.onFailure();
            e.printStackTrace();
        }
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }
}
