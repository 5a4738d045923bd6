package com.obdera.accmobile.daytest.net.api;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.jijiao.util.DateUtil;
import com.obdera.baseui.activity.BaseApplication;
import com.obdera.framework.config.BaseProperties;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.crypto.Md5Util;
import com.obdera.framework.util.AppInfoUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Builds the signed parameters of the daily practice (每日一练) requests: the request's own
 * parameters plus the user, time, version and the signature "pkey".
 */
public class RequestFactory extends BaseProperties {

    private static RequestFactory instance;

    public static synchronized RequestFactory getInstance() {
        if (instance == null) {
            instance = new RequestFactory();
        }
        return instance;
    }

    public Map<String, String> build(RequestType requestType) {
        // A form holds no null value: a parameter the caller has no value for is sent empty.
        Map<String, String> params = new HashMap<>();
        for (Map.Entry<String, String> entry : requestType.getMap().entrySet()) {
            params.put(entry.getKey(), orEmpty(entry.getValue()));
        }
        String uid = orEmpty(SessionFacade.getUid());
        String time = DateUtil.formatDate(new Date());
        String version = orEmpty(AppInfoUtils.getVersionName(BaseApplication.context));
        params.put("userID", uid);
        params.put("time", time);
        params.put("version", version);
        params.put("platformSource", "1");
        params.put("pkey", Md5Util.md5Utf8(uid + "1" + version + time + orEmpty(props.getProperty("PERSONAL_KEY3"))));
        return params;
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }
}
