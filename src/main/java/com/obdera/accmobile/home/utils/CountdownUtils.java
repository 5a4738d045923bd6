/*
 * Builds the request URL for countdown messages. The query carries the major id, app version,
 * current time, stored ltime, a fixed platform source and an MD5 pkey, appended to two configured
 * base-path properties.
 */
package com.obdera.accmobile.home.utils;

import android.content.Context;

import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.framework.crypto.Md5Util;
import com.obdera.framework.util.AppInfoUtils;
import com.obdera.framework.util.ConfigManager;
import com.obdera.accmobile.jijiao.util.DateUtil;
import com.obdera.framework.util.StringUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class CountdownUtils {

    /**
     * 获取倒计时消息的请求地址
     *
     * @return
     */
    public static String getCountdownMessage(Context context, String majorID) {
        Map<String, String> params = new HashMap<String, String>();
        // ltime is sent as a parameter but is not part of the digest; sign is part of the digest
        // but is never sent.
        String ltime = AppPreferences.getInstance().getLtime();
        String sign = AppPreferences.getInstance().getSignValue();
        // 当前系统时间
        String time = DateUtil.formatDate(new Date());
        // 版本号
        String version = AppInfoUtils.getVersionName(context);
        // The digest input is majorID, version, the same "1" sent as platformSource, time, sign
        // and the PERSONAL_KEY3 property, joined in that fixed order; reordering or changing any
        // piece gives a different pkey.
        String pkey = Md5Util.md5Utf8(majorID + version + "1" + time + sign
                + ConfigManager.getInstance().getProperties().getProperty("PERSONAL_KEY3"));
        params.put("majorID", majorID);
        params.put("platformSource", "1");
        params.put("ltime", ltime);
        params.put("time", time);
        params.put("version", version);
        params.put("pkey", pkey);
        // The params come from a HashMap, so the query order is not fixed.
        String url = StringUtils.buildUrl(ConfigManager.getInstance().getProperties().getProperty("courseapi")
                + ConfigManager.getInstance().getProperties().getProperty("GET_COUNTDOWNMESSAGE_INFO"), params);
        return url;
    }

}
