package com.obdera.accmobile.faq.request;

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
 * Builds the addresses and signed parameters of the question board's requests. The address is
 * the "mobileapi" server followed by the path set under the request's name; the parameters are
 * the request's own plus the user, time, version and a signature. One builder keeps one time, so
 * the address and the parameters it builds agree.
 */
public class FaqParamBuilder extends BaseProperties {

    private final String time = DateUtil.formatDate(new Date());

    /**
     * The time sent with, and signed into, this builder's requests.
     */
    public String getTime() {
        return time;
    }

    /**
     * The request's parameters together with the common ones and the signature "pkey".
     */
    public Map<String, String> getParams(RequestType requestType) {
        Map<String, String> params = new HashMap<>(requestType.getMap());
        String uid = nullToEmpty(SessionFacade.getUid());
        String version = nullToEmpty(AppInfoUtils.getVersionName(BaseApplication.context));
        String personalKey = nullToEmpty(props.getProperty("PERSONAL_KEY3"));
        params.put("uid", uid);
        params.put("time", time);
        params.put("version", version);
        params.put("appFlag", "1");
        params.put("platformSource", "1");
        params.put("pkey", Md5Util.md5Utf8(uid + "1" + version + time + personalKey));
        return params;
    }

    /**
     * The address to post the request to, without parameters.
     */
    public String getPostUrl(RequestType requestType) {
        String path = props.getProperty(requestType.name(), "/" + requestType.name());
        return nullToEmpty(props.getProperty("mobileapi")) + path;
    }

    /**
     * The address with the signed parameters as its query, for GET requests and web pages.
     */
    public String getUrl(RequestType requestType) {
        return StringUtils.buildUrl(getPostUrl(requestType), getParams(requestType));
    }

    /**
     * Same as getUrl.
     */
    public String getRequestUrl(RequestType requestType) {
        return getUrl(requestType);
    }

    /**
     * Same as getUrl.
     */
    public String build(RequestType requestType) {
        return getUrl(requestType);
    }

    private static String nullToEmpty(String s) {
        return s == null || "null".equals(s) ? "" : s;
    }
}
