package framework.kit.core.util.logconfig;

import android.content.Context;

import com.obdera.framework.log.LogPrinter;
import com.obdera.framework.log.Logger;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Makes the log file: a printer that appends warnings and errors to {@code logs/app.log} in the
 * app's files directory, starting the file afresh once it grows past its size limit.
 */
public class LogFileFactory {

    /** The size at which the file is started afresh. */
    private static final long MAX_BYTES = 1024L * 1024L;

    public static LogFile create(Context context) {
        File dir = new File(context.getFilesDir(), "logs");
        return new LogFile(new File(dir, "app.log"), MAX_BYTES);
    }

    /** The log file printer; debug and verbose lines stay out of the file. */
    public static class LogFile implements LogPrinter {

        private final File file;
        private final long maxBytes;
        private final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

        LogFile(File file, long maxBytes) {
            this.file = file;
            this.maxBytes = maxBytes;
        }

        public File getFile() {
            return file;
        }

        private synchronized void write(char level, String tag, String msg) {
            File dir = file.getParentFile();
            if (dir != null && !dir.exists() && !dir.mkdirs()) {
                return;
            }
            boolean append = file.length() < maxBytes;
            Writer writer = null;
            try {
                writer = new FileWriter(file, append);
                writer.write(timeFormat.format(new Date()) + " " + level + "/" + tag + ": " + msg + "\n");
            } catch (IOException ignored) {
                // A log line that cannot be written is dropped.
            } finally {
                if (writer != null) {
                    try {
                        writer.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }

        @Override
        public void open() {
        }

        @Override
        public void v(String tag, String msg) {
        }

        @Override
        public void verbose(String tag, String msg, Object... args) {
        }

        @Override
        public void d(String tag, String msg) {
        }

        @Override
        public void debug(String tag, String msg, Object... args) {
        }

        @Override
        public void i(String tag, String msg) {
        }

        @Override
        public void info(String tag, String msg, Object... args) {
        }

        @Override
        public void w(String tag, String msg) {
            write('W', tag, msg);
        }

        @Override
        public void warn(String tag, String msg, Object... args) {
            write('W', tag, Logger.formatMessage(msg, args));
        }

        @Override
        public void e(String tag, String msg) {
            write('E', tag, msg);
        }

        @Override
        public void error(String tag, String msg, Object... args) {
            write('E', tag, Logger.formatMessage(msg, args));
        }
    }
}
