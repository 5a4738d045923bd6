package app.util.ui;

import android.os.Build;

/**
 * Tells which vendor system the phone runs, for the status bar calls that only some of them have.
 */
public class RomUtils {

    public static final String SYS_FLYME = "sys_flyme";
    public static final String SYS_MIUI = "sys_miui";
    public static final String SYS_OTHER = "sys_other";

    /**
     * "sys_flyme" on Meizu's Flyme, "sys_miui" on Xiaomi's MIUI, "sys_other" on anything else.
     */
    public static String getRomType() {
        String display = Build.DISPLAY == null ? "" : Build.DISPLAY.toLowerCase();
        if (display.contains("flyme")) {
            return SYS_FLYME;
        }
        if ("xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
            return SYS_MIUI;
        }
        return SYS_OTHER;
    }
}
