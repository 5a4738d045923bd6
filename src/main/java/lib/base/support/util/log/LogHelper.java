package lib.base.support.util.log;

import com.obdera.framework.log.Logger;

/**
 * Info logging through {@link Logger}.
 */
public class LogHelper {

    public static void info(String tag, String msg) {
        Logger.info(tag, msg);
    }
}
