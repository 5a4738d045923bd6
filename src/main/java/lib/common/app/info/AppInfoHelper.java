package lib.common.app.info;

import android.content.Context;
import android.os.Build;

import com.obdera.framework.util.AppInfoUtils;
import com.obdera.framework.util.DeviceUtil;

/**
 * App and device facts for reports and payments, read through {@link AppInfoUtils} and
 * {@link DeviceUtil}.
 */
public class AppInfoHelper {

    /** The app's id with the servers: its app key. */
    public static String getAppId(Context context) {
        return AppInfoUtils.getAppKey(context);
    }

    public static String getAppVersion(Context context) {
        return AppInfoUtils.getVersionName(context);
    }

    public static String getChannel(Context context) {
        return AppInfoUtils.getChannel(context);
    }

    public static String getDeviceId(Context context) {
        return DeviceUtil.getDeviceId(context);
    }

    public static String getImei(Context context) {
        return DeviceUtil.getImei(context);
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /** The system API level, as text. */
    public static String getSdk() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }
}
