/*
 * Requests the course-ware list for a set of point IDs from a configured exam API endpoint and
 * parses the JSON reply into a ScanCwareList. setIds must be called before send(): send() signs
 * and posts pointIds and guid, and parseCwareList reads courseId, and all three stay null until
 * setIds runs. The response listener calls parseCwareList and hands the result to the callback.
 * Parsing also writes to AppPreferences: it stores the video count, and it marks courseId as
 * bought when any entry has paystas 1.
 */
package com.obdera.accmobile.scan.request;

import com.android.volley.AuthFailureError;
import com.android.volley.toolbox.StringRequestWithBody;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.scan.callback.ResultCallback;
import com.obdera.accmobile.scan.entity.ScanCware;
import com.obdera.accmobile.scan.entity.ScanCwareList;
import com.obdera.baseui.activity.BaseApplication;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.crypto.Md5Util;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.ConfigManager;
import com.obdera.accmobile.jijiao.util.DateUtil;
import com.obdera.framework.util.PackageInfoUtil;
import com.obdera.framework.util.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 扫一扫，课程列表请求
 */
public class CwareListRequest{
    /**
     * Package-private so both listeners can reach it. It may be null.
     */
    ResultCallback callback;
    /**
     * Sent as pointidStr and included in the pkey digest.
     */
    private String pointIds;
    /**
     * Never sent to the server. It is used only as the key that marks a purchase in preferences
     * while parsing.
     */
    private String courseId;
    private String guid;

    public CwareListRequest(ResultCallback callback) {
        this.callback = callback;
    }
    /**
     * Returns null when code is not 1 or when any exception escapes. Otherwise it returns a list,
     * which may be empty. For example, {"code":1,"videocount":3} gives a list with video count 3,
     * cware count 0 and no entries.
     */
    final ScanCwareList parseCwareList(String response) {
        List<ScanCware> cwares = new ArrayList<>();
        try {
            JSONObject object = new JSONObject(response);
            int resultCode = object.optInt("code");
            if (resultCode != 1) {
                return null;
            }
            ScanCwareList cwareList = new ScanCwareList();
            cwareList.setVideoCount(object.optInt("videocount"));
            // The video count is saved before the entries are read. If a later step throws and
            // null is returned, the saved count stays.
            AppPreferences.getInstance().setScanCourseVideoCount(cwareList.getVideoCount());
            cwareList.setCwareCount(object.optInt("cwarecount"));
            cwareList.setSkipUrl(object.optString("skipurl"));
            JSONArray cwareJson = object.optJSONArray("cwareList");
            // A missing or non-array cwareList yields an empty list rather than null, so callers
            // can tell "no courses" apart from a failed parse.
            if (cwareJson == null) {
                cwareList.setCwareList(cwares);
                return cwareList;
            }

            for (int i = 0;i < cwareJson.length();i ++){
                JSONObject cwareObject = cwareJson.optJSONObject(i);
                // Entries that are not JSON objects are skipped, so the list can be shorter than
                // the array.
                if (cwareObject != null) {
                    ScanCware cware = new ScanCware();
                    cware.setCwareImg(cwareObject.optString("cwareImg"));
                    cware.setRowNum(cwareObject.optInt("rownum"));
                    cware.setVideoID(cwareObject.optInt("VideoID"));
                    cware.setInnerCwareID(cwareObject.optInt("innerCwareID"));
                    cware.setTeacherList(cwareObject.optString("TeacherList"));
                    cware.setVideoLen(cwareObject.optInt("VideoLen"));
                    cware.setIsMobileClass(cwareObject.optInt("IsMobileClass"));
                    cware.setVideoName(cwareObject.optString("VideoName"));
                    cware.setcYearName(cwareObject.optString("CYearName"));
                    cware.setPointID(cwareObject.optInt("pointID"));
                    cware.setCwareHomeName(cwareObject.optString("cwareHomeName"));
                    cware.setTimeStart(cwareObject.optString("timeStart"));
                    // A paystas of 1 marks the entry as bought. It also records the request's
                    // courseId, not an ID from the entry, so several paid entries write the same
                    // mark again.
                    int paystaus = cwareObject.optInt("paystas");
                    if (1 == paystaus){
                        cware.setBuy(true);
                        AppPreferences.getInstance().markQuestPointBought(courseId);
                    }
                    cwares.add(cware);
                }
            }

            cwareList.setCwareList(cwares);
            return cwareList;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.debug("QuestionAnalysisRequest", e.toString());
            return null;
        }



    }

    /**
     * The URL is built again from configuration on every send.
     */
    public void send() {
        String url = ConfigManager.getInstance().getProperties().getProperty("examapi") + ConfigManager.getInstance().getProperties().getProperty("SCAN_CWAREINFO");
        StringRequestWithBody request =
                new StringRequestWithBody(url, new CwareListResponseListener(this), new CwareListErrorListener(this));
        try {
            Map<String, String> params = request.getParams();
            String time = DateUtil.formatDate(new Date());
            // The pkey digest joins the org name, guid, pointIds, time and the configured key in
            // that order. Reordering the parts changes the digest.
            String key = Md5Util.md5Utf8(SessionFacade.getOrgName() + guid + pointIds + time + ConfigManager.getInstance().getProperties().getProperty("PERSONAL_KEY3"));
            params.put("uid", SessionFacade.getOrgName());
            params.put("guid",guid);
            params.put("pointidStr", pointIds);
            params.put("platformSource", "1");
            params.put("version", PackageInfoUtil.getPackageInfo(BaseApplication.appContext).versionName);
            params.put("time", time);
            params.put("pkey", key);
            Logger.debug("ScanCourseRequest", StringUtils.buildUrl(url, params));
        } catch (AuthFailureError error) {
            error.printStackTrace();
        }
        BaseVolleyApplication.getInstance().getRequestQueue().add(request);
    }

    /**
     * Sets the values that send() posts and that parseCwareList uses. Call it before send().
     */
    public void setIds(String pointIds, String courseId,String guid) {
        this.pointIds = pointIds;
        this.courseId = courseId;
        this.guid = guid;
    }
}
