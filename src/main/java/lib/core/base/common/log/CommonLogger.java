package lib.core.base.common.log;

/**
 * The switch of the common library's log output; the settings screen's debug mode turns it on.
 */
public class CommonLogger {

    /** True while log output is on. */
    public static boolean enabled = false;
}
