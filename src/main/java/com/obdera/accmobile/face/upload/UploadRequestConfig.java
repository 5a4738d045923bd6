/*
 * Builds the signed query parameters and the full URL for the image upload endpoint from the base
 * properties, app version, current time and site code.
 */
package com.obdera.accmobile.face.upload;

import com.obdera.accmobile.analytics.AppLogger2;
import com.obdera.baseui.activity.BaseApplication;
import com.obdera.framework.crypto.Md5Util;
import com.obdera.framework.config.BaseProperties;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.session.SiteCodeResolver;
import com.obdera.framework.util.AppInfoUtils;
import com.obdera.accmobile.jijiao.util.DateUtil;
import com.obdera.framework.util.StringUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 功能:人脸扫描 图片上传参数配置
 */
public class UploadRequestConfig extends BaseProperties {

    public Map<String, String> buildParams(RequestType requestType) {
        // Any RequestType other than UploadEndpoint makes this cast throw ClassCastException.
        UploadEndpoint endpoint = (UploadEndpoint) requestType;
        Map<String, String> params = new HashMap<String, String>();

        String time = DateUtil.format(new Date());
        String version = AppInfoUtils.getVersionName(BaseApplication.appContext);

        params.put("appFlag", "1");

        params.put("type", "1");

        switch (endpoint) {
            case IMAGE_URL:
                // The signature is an MD5 of type, version, time and the constant suffix; for
                // version v and time t the input is "1" + v + t + suffix. The same time string is
                // also sent, so the receiver can recompute it.
                String pkey = Md5Util.md5Utf8("1" + version + time + "PKEY_SALT_PLACEHOLDER");
                params.put("pkey", pkey);
                params.put("platformSource", "1");
                params.put("time", time);
                params.put("siteID", SiteCodeResolver.getSiteCode());
                params.put("version", version);
                break;
            default:
                break;
        }
        return params;
    }

    public String buildUrl(RequestType requestType) {
        UploadEndpoint endpoint = (UploadEndpoint) requestType;

        // The URL is the mobileapi property followed by the endpoint's path segment from
        // FAQ_PICTURE_REQUEST_INTERFACE.
        String mobileApiUrl = props.getProperty("mobileapi");

        String urlSeg = "";

        switch (endpoint) {
            case IMAGE_URL:
                urlSeg = props.getProperty("FAQ_PICTURE_REQUEST_INTERFACE");
                AppLogger2.log(">>>>>>>>>>>>>>>>>>>" + urlSeg);
                break;
            default:
                break;
        }

        StringBuilder url = new StringBuilder();
        url.append(mobileApiUrl).append(urlSeg);

        String finalUrl = url.toString();
        // buildParams runs again here, so each built URL carries a fresh time and a matching pkey.
        return StringUtils.buildUrl(finalUrl, buildParams(requestType));
    }
}
