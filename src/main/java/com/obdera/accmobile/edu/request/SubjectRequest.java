package com.obdera.accmobile.edu.request;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.obdera.accmobile.coursenew.entity.Cware;
import com.obdera.accmobile.jijiao.entity.PageExtra;
import com.obdera.accmobile.jijiao.entity.Subject;
import com.obdera.accmobile.jijiao.service.StudyRecordService;
import com.obdera.accmobile.jijiao.util.DateUtil;
import com.obdera.accmobile.prefs2.UserPrefs;
import com.obdera.framework.crypto.Md5Util;
import com.obdera.framework.util.AppInfoUtils;
import com.obdera.framework.util.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 学习历史请求: the coursewares the user studied in a subject, newest first, with the time spent on
 * each. The answer replaces the stored history and is reported on the network thread, like
 * {@link UserStudyRequest}.
 */
public class SubjectRequest extends Request<String> {

    private final Context context;
    private final Subject subject;
    private final FaceVerifyCallback<ArrayList<Cware>> listener;

    public SubjectRequest(Context context, Subject subject, FaceVerifyCallback<ArrayList<Cware>> listener,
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
        if (agentId == null) {
            agentId = UserPrefs.getInstance().getLastAgentId();
        }
        String version = AppInfoUtils.getAppVersion(context);
        String studyId = subject != null ? subject.getStudyId() : "";
        Map<String, String> params = new HashMap<>();
        params.put("agentID", agentId);
        params.put("areaId", areaId);
        params.put("platformSource", "1");
        params.put("studyId", studyId);
        params.put("time", timeStr);
        params.put("uid", uid);
        params.put("version", version);
        params.put("pkey", Md5Util.md5("YOUR_PKEY_SALT" + agentId + uid + studyId + areaId + version + timeStr));
        return StringUtils.buildUrl("http://study.example/mobileapi/User/GetStudyHistory", params);
    }

    @Override
    protected void deliverResponse(String response) {
    }

    /**
     * Code "1" with a cwareList of {cwId, cwareName, studyTime} is success; anything else reports
     * onFailure and keeps the stored history.
     */
    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed = "";
        try {
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            JSONObject object = new JSONObject(parsed);
            JSONArray array = object.optJSONArray("cwareList");
            if ("1".equals(object.optString("code")) && array != null) {
                ArrayList<Cware> cwares = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    Cware cware = new Cware();
                    cware.setCwID(item.optString("cwId"));
                    cware.setCwareName(item.optString("cwareName"));
                    cware.setStudyTime(item.optString("studyTime", "0"));
                    cwares.add(cware);
                }
                if (subject != null) {
                    StudyRecordService.saveHistory(PageExtra.getUid(), subject.getStudyId(), cwares);
                }
                listener.onSuccess(cwares);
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
