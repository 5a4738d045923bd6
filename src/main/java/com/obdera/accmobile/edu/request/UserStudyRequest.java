/*
 * Loads the user's subject list with a signed GET, replaces the subjects stored for the current
 * uid with it, and reports the list to the callback. parseNetworkResponse parses on the network
 * thread and leaves the result in the subjects field; deliverResponse then picks onSuccess when
 * that field is set and onFailure otherwise. Volley is always told the parse succeeded, so bad or
 * empty replies reach the callback as onFailure rather than through the error listener.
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
import com.obdera.accmobile.jijiao.service.StudyRecordService;
import com.obdera.accmobile.jijiao.util.DateUtil;
import com.obdera.framework.crypto.Md5Util;
import com.obdera.framework.util.AppInfoUtils;
import com.obdera.framework.util.StringUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserStudyRequest extends Request<String> {
    private FaceVerifyCallback<List<Subject>> listener;
    private Context context;
    /** The subjects parsed on the network thread, for deliverResponse; null reports onFailure. */
    private List<Subject> subjects;

    public UserStudyRequest(FaceVerifyCallback<List<Subject>> listener, Context context,
                            Response.ErrorListener errorListener) {
        super(Request.Method.GET, "", errorListener);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public String getUrl() {
        String uid = PageExtra.getUid();
        String timeStr = DateUtil.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss");
        String platformSource = "1";
        String areaId = PageExtra.getAreaId();
        String agentId = PageExtra.getAgentID();
        String version = AppInfoUtils.getAppVersion(context);

        // Falls back to the last agent id kept in UserPrefs when PageExtra holds none.
        if (agentId == null) {
            agentId = UserPrefs.getInstance().getLastAgentId();
        }

        // Unlike the course requests, the signature covers agentId, areaId, platformSource, uid,
        // version and time in that order, with no studyId.
        String key = "YOUR_PKEY_SALT" + agentId + areaId + platformSource + uid + version + timeStr;
        key = Md5Util.md5(key);
        Map<String, String> params = new HashMap<String, String>();
        params.put("agentID", agentId);
        params.put("areaId", areaId);
        params.put("pkey", key);
        params.put("platformSource", platformSource);
        params.put("time", timeStr);
        params.put("uid", uid);
        params.put("version", version);
        return StringUtils.buildUrl("http://study.example/mobileapi/User/GetUserStudy", params);
    }

    @Override
    protected void deliverResponse(String response) {
        if (subjects != null) {
            listener.onSuccess(subjects);
        } else {
            listener.onFailure();
        }
    }

    /**
     * Parses and stores on the network thread; the listener hears the result on the main thread,
     * in deliverResponse, since it shows it on the screen.
     */
    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed = "";
        try {
            parsed = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers));
            JSONObject object = new JSONObject(parsed);
            // optString gives an empty string for a missing code, so such a reply is handled like
            // a failed one.
            if (object.optString("code").equals("1")) {
                JSONArray array = object.getJSONArray("subjectList");
                // Stored subjects are cleared only when a non-empty list arrives; a code other
                // than 1 or an empty list leaves the store and the subjects field untouched, so
                // deliverResponse reports onFailure.
                if (array.length() > 0) {
                    StudyRecordService.clearSubjects(PageExtra.getUid());
                    //列表赋值
                    List<Subject> mUserStudys = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject jsonObject = array.getJSONObject(i);
                        Subject userStudy = new Subject();
                        userStudy.setEnddate(jsonObject.optString("endDate"));
                        userStudy.setShowOder(jsonObject.optString("showOrder"));
                        userStudy.setStudyId(jsonObject.optString("studyId"));
                        userStudy.setStudyName(jsonObject.optString("studyName"));
                        userStudy.setStudyNeed(jsonObject.optString("studyNeed"));
                        userStudy.setUserProgress(jsonObject.optString("userProgress"));
                        userStudy.setUserStudy(jsonObject.optString("userStudy"));
                        mUserStudys.add(userStudy);
                        // Each subject is saved as soon as it is parsed; a JSONException partway
                        // leaves the store holding only the earlier subjects and the field still
                        // null.
                        StudyRecordService.saveSubject(PageExtra.getUid(), userStudy);
                    }
                    // The field is set only after the whole loop, so a partial list is never
                    // delivered.
                    subjects = mUserStudys;
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }
    
}
