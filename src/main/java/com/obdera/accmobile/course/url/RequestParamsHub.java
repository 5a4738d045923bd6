package com.obdera.accmobile.course.url;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.jijiao.util.DateUtil;
import com.obdera.baseui.activity.BaseApplication;
import com.obdera.framework.config.BaseProperties;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.crypto.Md5Util;
import com.obdera.framework.util.AppInfoUtils;
import com.obdera.framework.util.StringUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Addresses and parameters of the course-service requests (ErrataRequestType). A request's path is
 * the setting "COURSE_" + its name, under the "courseapi" host. Every request carries the user,
 * platform, version and time, signed as pkey = md5(uid + platformSource + version + time +
 * PERSONAL_KEY3), besides the parameters added to its type.
 */
public class RequestParamsHub extends BaseProperties {
    private static RequestParamsHub instance;

    public static synchronized RequestParamsHub getInstance() {
        if (instance == null) {
            instance = new RequestParamsHub();
        }
        return instance;
    }

    /** The request's address without parameters. */
    public String buildPostUrl(RequestType type) {
        return props.getProperty("courseapi", "") + props.getProperty("COURSE_" + type.name(), "");
    }

    /** The request's address with its parameters in the query. */
    public String buildGetUrl(RequestType type) {
        // Each value is URL-encoded: the signed time holds a space, which would cut the query off.
        Map<String, String> query = new HashMap<String, String>();
        for (Map.Entry<String, String> entry : buildParams(type).entrySet()) {
            query.put(entry.getKey(), StringUtils.urlEncode(entry.getValue()));
        }
        return StringUtils.appendParams(buildPostUrl(type), query);
    }

    /** Same as buildGetUrl, for pages opened in a web view. */
    public String getUrl(RequestType type) {
        return buildGetUrl(type);
    }

    /** The type's own parameters plus the common signed ones. */
    public Map<String, String> buildParams(RequestType type) {
        Map<String, String> map = new HashMap<String, String>(type.getMap());
        String uid = SessionFacade.getOrgName();
        String time = DateUtil.formatDate(new Date());
        String version = AppInfoUtils.getVersionName(BaseApplication.context);
        String platformSource = "1";
        map.put("uid", uid);
        map.put("platformSource", platformSource);
        map.put("version", version);
        map.put("time", time);
        map.put("pkey", Md5Util.md5Utf8(uid + platformSource + version + time
                + props.getProperty("PERSONAL_KEY3", "")));
        return map;
    }
}
