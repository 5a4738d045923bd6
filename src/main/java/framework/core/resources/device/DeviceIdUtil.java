package framework.core.resources.device;

import android.content.Context;
import android.content.res.Resources;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.util.DisplayMetrics;

import com.obdera.framework.util.AppInfoUtils;
import com.obdera.framework.util.DeviceUtil;

/**
 * What the run reports say about the device and the app: ids, model, screen size, app version,
 * channel and last known location.
 */
public class DeviceIdUtil {

    public static String getDeviceId(Context context) {
        return DeviceUtil.getDeviceId(context);
    }

    /** The device's serial id (the same device id). */
    public static String getDeviceNo(Context context) {
        return DeviceUtil.getDeviceId(context);
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getChannel(Context context) {
        return AppInfoUtils.getChannel(context);
    }

    public static String getAppVersion(Context context) {
        return AppInfoUtils.getVersionName(context);
    }

    public static String getModel() {
        return Build.MODEL;
    }

    /** The screen size in pixels, as "width*height". */
    public static String getScreenSize() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return metrics.widthPixels + "*" + metrics.heightPixels;
    }

    /** The last known location as "longitude,latitude", or "" when none is known or allowed. */
    public static String getLocation(Context context) {
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (manager == null) {
                return "";
            }
            Location best = null;
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
            return best == null ? "" : best.getLongitude() + "," + best.getLatitude();
        } catch (SecurityException e) {
            return "";
        }
    }
}
