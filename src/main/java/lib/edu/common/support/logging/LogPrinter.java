package lib.edu.common.support.logging;

import framework.kit.core.util.log.AndroidLogPrinter;

/**
 * The download module's log printer: writes what {@link DLLogger} logs to the Android log.
 */
public class LogPrinter extends AndroidLogPrinter {

    public LogPrinter() {
        super(null);
    }
}
