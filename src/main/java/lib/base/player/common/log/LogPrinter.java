package lib.base.player.common.log;

/**
 * A place the player module's log goes to (a file, the Android log …): opened before the first
 * message and closed after the last; each level takes a finished message or a format with its
 * arguments.
 */
public interface LogPrinter {

    void open();

    void close();

    void v(String tag, String message);

    void d(String tag, String message);

    void i(String tag, String message);

    void w(String tag, String message);

    void e(String tag, String message);

    void v(String tag, String format, Object... args);

    void d(String tag, String format, Object... args);

    void w(String tag, String format, Object... args);

    void i(String tag, String format, Object... args);

    void e(String tag, String format, Object... args);
}
