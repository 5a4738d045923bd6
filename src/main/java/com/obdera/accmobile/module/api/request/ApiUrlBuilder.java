package com.obdera.accmobile.module.api.request;

import android.text.TextUtils;

import com.obdera.accmobile.api.request2.ApiRequestType;
import com.obdera.accmobile.jijiao.entity.PageExtra;
import com.obdera.framework.crypto.Md5Util;
import com.obdera.framework.util.ConfigManager;
import com.obdera.framework.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Addresses of the continuing-education H5 pages (register, buy study, select course, study card
 * …): the "jijiaoapi" server, the page path kept in the settings under the request type's name,
 * and the signed-in student's ids with a signed time (pkey = MD5 of JIJIAOAPI_KEY and ptime).
 * Ids set here are used instead of the current session's.
 */
public class ApiUrlBuilder {

    private static ApiUrlBuilder instance;

    private String areaId;
    private String userId;
    private String studyId;

    public static synchronized ApiUrlBuilder getInstance() {
        if (instance == null) {
            instance = new ApiUrlBuilder();
        }
        return instance;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setStudyId(String studyId) {
        this.studyId = studyId;
    }

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }

    /** The page address of the request type, with the student's ids and the signed time. */
    public String getUrl(ApiRequestType type) {
        ConfigManager config = ConfigManager.getInstance();
        String base = orEmpty(config.getProperty("jijiaoapi")) + orEmpty(config.getProperty(type.name()));
        String ptime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        Map<String, String> params = new HashMap<String, String>();
        params.put("uid", orEmpty(PageExtra.getUid()));
        params.put("agentID", orEmpty(PageExtra.getAgentID()));
        params.put("areaId", orEmpty(TextUtils.isEmpty(areaId) ? PageExtra.getAreaId() : areaId));
        params.put("userId", orEmpty(userId));
        if (!TextUtils.isEmpty(studyId)) {
            params.put("studyId", studyId);
        }
        params.put("ptime", ptime);
        params.put("pkey", Md5Util.md5(orEmpty(config.getProperty("JIJIAOAPI_KEY")) + ptime));
        return StringUtils.buildUrl(base, params);
    }

    /**
     * The address of a continuing-education API request (what the page factories send): its path
     * on the "jijiaoapi" server, the request's own parameters and the signed time, each encoded.
     */
    public String getApiUrl(ApiRequestType type) {
        ConfigManager config = ConfigManager.getInstance();
        String base = orEmpty(config.getProperty("jijiaoapi")) + orEmpty(config.getProperty(type.name()));
        String ptime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        Map<String, String> params = new HashMap<String, String>(type.getMap());
        params.put("ptime", ptime);
        params.put("pkey", Md5Util.md5(orEmpty(config.getProperty("JIJIAOAPI_KEY")) + ptime));
        return StringUtils.buildUrl(base, params);
    }
}
