package media;

import app.lib.playurl.PlayUrlLogger;

/**
 * Log lines of the play-address classes, written through {@link PlayUrlLogger}.
 */
public class PlayLog {

    public static void debug(String tag, String msg) {
        PlayUrlLogger.debug(tag, msg);
    }

    public static void info(String tag, String msg) {
        PlayUrlLogger.info(tag, msg);
    }

    public static void error(String tag, String msg) {
        PlayUrlLogger.error(tag, msg);
    }
}
