package com.obdera.accmobile.module.request;

import android.content.Context;

import com.android.volley.Response;
import com.obdera.accmobile.edu.request.FaceVerifyCallback;
import com.obdera.accmobile.jijiao.entity.CwareGroup;
import com.obdera.accmobile.jijiao.entity.Region;
import com.obdera.accmobile.jijiao.entity.Subject;
import com.obdera.accmobile.jijiao.service.StudyRecordService;
import com.obdera.accmobile.jijiao.util.DateUtil;
import com.obdera.framework.crypto.Md5Util;
import com.obdera.framework.util.AppInfoUtils;
import com.obdera.framework.util.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 试听课程请求: the free (trial) courses of a region's subject with their coursewares; the answer
 * replaces the stored ones (StudyRecordService#getCwareGroups reads them back offline).
 */
public class SubjectDataRequest extends CwareGroupRequest {

    private final Context context;
    private final Subject subject;
    private final Region region;

    public SubjectDataRequest(Context context, Subject subject, Region region,
                              FaceVerifyCallback<ArrayList<CwareGroup>> callback, Response.ErrorListener errorListener) {
        super(callback, errorListener);
        this.context = context;
        this.subject = subject;
        this.region = region;
    }

    @Override
    public String getUrl() {
        String version = AppInfoUtils.getVersionName(context);
        String timeStr = DateUtil.formatDate(new Date());
        String studyId = subject != null ? subject.getStudyId() : "";
        Map<String, String> params = new HashMap<>();
        params.put("agentID", region.getId());
        params.put("areaId", region.getAreaId());
        params.put("studyId", studyId);
        params.put("version", version);
        params.put("platformSource", "1");
        params.put("time", timeStr);
        // Same order as the region's subject request: salt, agent, area, platform, version, time,
        // then the subject.
        params.put("pkey", Md5Util.md5("PKEY_SALT_PLACEHOLDER" + region.getId() + region.getAreaId() + "1"
                + version + timeStr + studyId));
        return StringUtils.buildUrl("http://api.example/mobileapi/Area/GetAreaCourse", params);
    }

    @Override
    protected void save(ArrayList<CwareGroup> groups) {
        if (subject != null) {
            StudyRecordService.saveCwareGroups(region.getAreaId(), subject.getStudyId(), groups);
        }
    }
}
