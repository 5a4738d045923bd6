package app.runtime.core.util;

import android.os.Build;

/**
 * Facts about the system build the app runs on.
 */
public class BuildInfoHelper {

    /** The system build id, such as "QP1A.190711.020". */
    public static String getBuildId() {
        return Build.ID;
    }
}
