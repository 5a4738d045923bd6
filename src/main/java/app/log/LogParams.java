/*
 * Holds device and app identity strings as interface constants, each computed once from
 * AppInfoUtils when the interface is first initialized, then read by the log uploader for every
 * request.
 */
package app.log;

import app.core.AppGlobals;
import com.obdera.framework.util.AppInfoUtils;

public interface LogParams {
    String clientVersion = AppInfoUtils.getVersionName(AppGlobals.getApplicationContext());
    String deviceId = AppInfoUtils.getDeviceId(AppGlobals.getApplicationContext());
    String appKey = AppInfoUtils.getAppKey();
    String phoneType = AppInfoUtils.getPhoneType();
    String systemVersion = AppInfoUtils.getSystemVersion();
}
