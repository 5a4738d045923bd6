// Stand-in for ijkplayer (tv.danmaku.ijk.media.player): the library's debug log.
package tv.danmaku.ijk.media.player.pragma;

import android.util.Log;

/**
 * Debug logging, written to android.util.Log while ENABLE_DEBUG is set.
 */
public class DebugLog {
    public static final boolean ENABLE_DEBUG = true;

    public static void d(String tag, String msg) {
        if (ENABLE_DEBUG) {
            Log.d(tag, msg);
        }
    }
}
