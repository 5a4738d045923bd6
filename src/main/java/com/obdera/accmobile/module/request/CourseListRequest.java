package com.obdera.accmobile.module.request;

import android.content.Context;

import com.android.volley.Response;
import com.obdera.accmobile.edu.request.FaceVerifyCallback;
import com.obdera.accmobile.jijiao.entity.CwareGroup;
import com.obdera.accmobile.jijiao.entity.PageExtra;
import com.obdera.accmobile.jijiao.entity.Subject;
import com.obdera.accmobile.jijiao.service.StudyRecordService;
import com.obdera.accmobile.jijiao.util.DateUtil;
import com.obdera.accmobile.prefs2.UserPrefs;
import com.obdera.framework.crypto.Md5Util;
import com.obdera.framework.util.AppInfoUtils;
import com.obdera.framework.util.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 课程列表请求: the user's courses of a subject with their coursewares; the answer replaces the
 * stored ones (StudyRecordService#getStudyRecords reads them back offline).
 */
public class CourseListRequest extends CwareGroupRequest {

    private final Context context;
    private final Subject subject;

    public CourseListRequest(Context context, Subject subject, FaceVerifyCallback<ArrayList<CwareGroup>> callback,
                             Response.ErrorListener errorListener) {
        super(callback, errorListener);
        this.context = context;
        this.subject = subject;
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
        return StringUtils.buildUrl("http://study.example/mobileapi/User/GetUserCourse", params);
    }

    @Override
    protected void save(ArrayList<CwareGroup> groups) {
        if (subject != null) {
            StudyRecordService.saveStudyRecords(PageExtra.getUid(), subject.getStudyId(), groups);
        }
    }
}
