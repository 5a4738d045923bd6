/*
 * Wraps android.util.Log, prefixing every tag with SkinLoader_ and muting all output while the
 * static enabled flag is false. Each method returns Log's result, or 0 when muted.
 */
package app.skin.util;

import android.util.Log;

public class Logger {

    /**
     * Protected, so only subclasses or classes in this package can switch logging off.
     */
    protected static boolean enabled = true;
    
    public static int debug(String tag, String msg) {
        if (enabled) {
            return Log.d("SkinLoader_" + tag, msg);
        } else {
            return 0;
        }
    }

    public static int error(String tag, String msg, Throwable ex) {
        if (enabled) {
            return Log.e("SkinLoader_" + tag, msg, ex);
        } else {
            return 0;
        }
    }

    public static int debug(String tag, String msg, Throwable ex) {
        if (enabled) {            
            return Log.d("SkinLoader_" + tag, msg, ex);
        } else {
            return 0;
        }
    }
}
