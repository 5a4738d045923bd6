package lib.base.core.util.os;

import android.os.Build;

/**
 * Checks of the Android version for APIs that came later.
 */
public class SdkVersionUtils {

    /** Whether Looper.quitSafely / HandlerThread.quitSafely exist (Android 4.3 on). */
    public static boolean isQuitSafelySupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
    }
}
