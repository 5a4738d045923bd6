/*
 * Fetches a subject's stop-course list with a signed GET and parses it on Volley's network thread
 * into CourseStopListBean rows for the callback. getUrl signs agentId, uid, studyId, areaId,
 * version and time. parseNetworkResponse checks the reply, puts a prompt row built from string
 * resources first and then one row per server entry, and calls onSuccess or onFailure.
 * deliverResponse does nothing, so the callback is the only outlet and Volley's error listener
 * never hears parse failures.
 */
package com.obdera.accmobile.edu.request;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.obdera.accmobile.R;
import com.obdera.accmobile.prefs2.UserPrefs;
import com.obdera.accmobile.jijiao.entity.CourseStopListBean;
import com.obdera.accmobile.jijiao.entity.PageExtra;
import com.obdera.accmobile.jijiao.entity.Subject;
import com.obdera.accmobile.jijiao.util.DateUtil;
import com.obdera.framework.crypto.Md5Util;
import com.obdera.framework.util.AppInfoUtils;
import com.obdera.framework.util.StringUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 停课列表数据请求
 */
public class StopCourseRequest extends Request<String> {

    private Context context;
    private Subject subject;
    /**
     * Called from parseNetworkResponse, so on Volley's network thread rather than the main thread.
     */
    private FaceVerifyCallback<ArrayList<CourseStopListBean>> listener;

    public StopCourseRequest(Context context, Subject subject,
                             FaceVerifyCallback<ArrayList<CourseStopListBean>> listener, Response.ErrorListener errorListener) {
        super(Request.Method.GET, "", errorListener);
        this.context = context;
        this.subject = subject;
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
        // Without a subject the studyId is empty in both the signature and the query.
        String studyId = subject != null ? subject.getStudyId() : "";

        // Falls back to the last agent id kept in UserPrefs when PageExtra holds none.
        if (agentId == null) {
            agentId = UserPrefs.getInstance().getLastAgentId();
        }

        String key = "YOUR_PKEY_SALT" + agentId + uid + studyId + areaId + version + timeStr;
        key = Md5Util.md5(key);
        Map<String, String> params = new HashMap<>();
        params.put("agentID", agentId);
        params.put("areaId", areaId);
        params.put("pkey", key);
        params.put("platformSource", platformSource);
        params.put("studyId", studyId);
        params.put("time", timeStr);
        params.put("uid", uid);
        params.put("version", version);
        return StringUtils.buildUrl("http://study.example/mobileapi/user/GetUserStopCoursePrompt", params);
    }

    /**
     * Builds the leading prompt row: memo and stopCourseType come from the reply, while name, hour
     * and stop memo are string resources; with no context the row is left out and the list holds
     * only server entries.
     */
    private void addStopPromptBean(ArrayList<CourseStopListBean> lists, String memo, int stopCourseType) {
        if (context == null) {
            return;
        }
        CourseStopListBean tip = new CourseStopListBean();
        tip.setMemo(memo);
        tip.setStopCourseType(String.valueOf(stopCourseType));
        tip.setCourseName(context.getResources().getString(R.string.course_stop_name));
        tip.setCourseHour(context.getResources().getString(R.string.course_stop_complete_hour));
        tip.setStopMemo(context.getResources().getString(R.string.course_stop_goals));
        lists.add(tip);
    }

    @Override
    protected void deliverResponse(String response) {

    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed = "";
        try {
            parsed = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers));
            JSONObject jsonObject = new JSONObject(parsed);
            String code = jsonObject.optString("code");
            String memo = jsonObject.optString("memo");
            int stopCourseType = jsonObject.optInt("stopCourseType");
            //成功
            if ("1".equals(code) && stopCourseType != 0) {
                // getJSONArray throws when stopCourseList is absent, which ends in the
                // JSONException branch and onFailure.
                JSONArray array = jsonObject.getJSONArray("stopCourseList");
                // Example: code 1, stopCourseType 2 and two list entries give three rows, the
                // prompt followed by the two courses; an empty list gives onFailure even with code
                // 1.
                if (array.length() > 0) {
                    //列表赋值
                    ArrayList<CourseStopListBean> lists = new ArrayList<>();
                    //设置第一项停课提示信息
                    addStopPromptBean(lists, memo, stopCourseType);
                    //循环加入
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject itemObj = array.getJSONObject(i);
                        CourseStopListBean bean = new CourseStopListBean();
                        bean.setCourseHour(itemObj.optString("courseHour"));
                        bean.setCourseId(itemObj.optString("courseId"));
                        bean.setCourseName(itemObj.optString("courseName"));
                        bean.setStopMemo(itemObj.optString("stopMemo"));
                        lists.add(bean);
                    }
                    listener.onSuccess(lists);
                } else {
                    listener.onFailure();
                }
            } else {
                listener.onFailure();
            }
        } catch (UnsupportedEncodingException e) {
            listener.onFailure();
            e.printStackTrace();
        } catch (JSONException e) {
            listener.onFailure();
            e.printStackTrace();
        }
        // Volley always gets success with the raw text, empty if decoding failed, so failures
        // reach only the callback.
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }
}
