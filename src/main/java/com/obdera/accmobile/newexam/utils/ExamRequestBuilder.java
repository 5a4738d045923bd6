/*
 * Builds the parameter map for exam requests. It gathers the app key, private key, user name, app
 * version and local time from preferences, session and package info, and stamps the current time.
 * It then signs the request with an MD5 over those values. time and version are computed once and
 * used in both the signature and the sent fields, so the two always match.
 */
package com.obdera.accmobile.newexam.utils;

import android.content.Context;

import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.framework.crypto.Md5Util;
import com.obdera.framework.session.SiteCodeResolver;
import com.obdera.framework.util.PackageInfoUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ExamRequestBuilder {
    private Context context;

    public ExamRequestBuilder(Context context) {
        this.context = context;
    }

    public Map<String, String> buildRequestParams(String courseId, String eduSubjectId) {
        String platform = "1";
        Map<String, String> params = new HashMap<>();
        // Formats to the second in the device's default time zone; this one string is both signed
        // and sent as time.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        String appKey = AppPreferences.getInstance().getAppKey();
        String time = dateFormat.format(new Date());
        String privateKey = AppPreferences.getInstance().getPreferencePrivateKey();
        String userId = SessionFacade.getOrgName();
        String version = PackageInfoUtil.getPackageInfo(this.context).versionName;
        // ltime is sent as it is and is not part of the signature.
        String ltime = AppPreferences.getInstance().getLocalTime();
        // Request signature over the request fields and the keys
        String pkey = Md5Util.md5Utf8(courseId + userId + eduSubjectId + version + "1" + time
                + appKey
                + privateKey);

        // courseId is sent under the key bizCode; privateKey goes only into the signature and is
        // never sent.
        params.put("bizCode", courseId);
        params.put("eduSubjectID", eduSubjectId);
        params.put("pkey", pkey);
        params.put("userID", userId);
        params.put("time", time);
        // The signature contains a literal 1 between version and time, and typeID and
        // platformSource both send 1, so changing either value means checking that literal.
        params.put("typeID", "1");
        params.put("siteID", SiteCodeResolver.getSiteCode());
        params.put("platformSource", platform);
        params.put("version", version);
        params.put("ltime", ltime);
        return params;
    }
}
