package lib.edu.common.support.logging;

import com.obdera.framework.log.Logger;

/**
 * The study-record module's name for the app {@link Logger}: the same printers and switch.
 */
public class DLLogger extends Logger {
}
