/*
 * Writes entries for one tag to an encrypted text file under external storage, as a LogPrinter.
 * Call open() first: it sets packageName, logDir, logFile and writer. Until writer exists, log()
 * still buffers, but writeToFile() writes nothing and the buffered text is discarded. log() adds a
 * timestamp to each entry, encrypts it with ResponseDecryptor, Base64-encodes it with a character
 * swap and appends it to buffer. Once buffer passes 1024 bytes it goes to writeToFile(), which
 * starts a fresh file when the current one reaches 1 MiB, and close() writes what remains and
 * closes the writer.
 */
package com.obdera.accmobile.analytics;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.obdera.framework.BaseVolleyApplication;

import lib.base.player.common.log.LogPrinter;
import com.obdera.framework.log.Logger;
import app.common.util.Base64;
import com.obdera.accmobile.util2.DateUtils2;
import com.obdera.framework.util.FileUtils;
import com.obdera.framework.util.PackageInfoUtil;
import com.obdera.framework.util.StorageUtils;
import lib.base.player.crypto.cipher.ResponseDecryptor;

import java.io.File;
import java.io.FileWriter;
import java.util.Date;

/**
 * 打印日志
 * */
public class AppLogger implements LogPrinter {
    /**
     * Volatile, so the double-checked lazy creation in getInstance() hands other threads a fully
     * built object.
     */
    private static volatile AppLogger instance;

    /**
     * 单例模式，双重检查加锁
     * @return AppLogger
     */
    public static AppLogger getInstance()
    {
        if (instance == null)
        {
            synchronized (AppLogger.class)
            {
                // Checked again inside the lock because another thread may have created the
                // instance between the first check and taking the lock.
                if (instance == null) {
                    instance = new AppLogger();
                }
            }
        }
        return instance;
    }

    /**
     * Null until open() succeeds, and set back to null during rotation in writeToFile().
     */
    private FileWriter writer = null;
    private File logFile;
    private String filePath;
    private String packageName;

    /**
     * Entries pile up here and are written only after the buffer passes 1024 bytes. close() writes
     * what is still buffered.
     */
    private String buffer = "";

    private String logDir;

    /**
     * Stays null if the constructor throws; log() then formats entries but never buffers or writes
     * them.
     */
    private ResponseDecryptor cipher = null;

    private AppLogger() {
        try {
            cipher = new ResponseDecryptor();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called only from log() and close(), which are both synchronized, so writer and logFile are
     * replaced here under the instance lock.
     */
    private void writeToFile(String text) {
        if (writer != null) {
            try {
                // 1048576 bytes is 1 MiB. At or over that size, the file is deleted and reopened,
                // and the text of this call is written to the new file.
                if (logFile.length() < 1048576L) {
                    writer.write(text);
                    writer.flush();
                } else {
                    writer.close();
                    writer = null;
                    // Deletes the same path that open() builds, so the open() below finds no file,
                    // creates an empty one and appends from its start.
                    FileUtils.deleteFile(logDir + "/briderix.txt");
                    open();
                    // open() returns early without a writer when there is no SD card or
                    // StorageUtils reports too little space; the text of this call is then lost.
                    if (writer != null) {
                        writer.write(text);
                        writer.flush();
                    }
                }
            } catch (Exception e) {
                Logger.log("BrideRixFileLogger", "Write file exception");
                e.printStackTrace();
            }
        }
    }

    /**
     * 生成日志内容
     * @param level 日志级别
     * @param tag 日志TAG
     * @param message 日志正文
     */
    public synchronized void log(int level, String tag, String message) {
        try {
            // Only the tag "accmobile_briderix" is recorded. A null tag throws and is caught
            // below.
            if (!tag.equals("accmobile_briderix")) {
                return;
            }

            // 级别 tag 包名 内容
            String logInfo = "";
            // A level outside the five android.util.Log constants leaves logInfo empty, so only
            // the timestamp is encrypted. Example: level Log.INFO, tag accmobile_briderix, message
            // hi gives [I]|accmobile_briderix|<packageName>|hi.
            switch (level) {
                case Log.VERBOSE:
                    logInfo = "[V]|" + tag + "|" + packageName + "|"
                            + message;
                    break;
                case Log.DEBUG:
                    logInfo = "[D]|" + tag + "|" + packageName + "|"
                            + message;
                    break;
                case Log.INFO:
                    logInfo = "[I]|" + tag + "|" + packageName + "|"
                            + message;
                    break;
                case Log.WARN:
                    logInfo = "[W]|" + tag + "|" + packageName + "|"
                            + message;
                    break;
                case Log.ERROR:
                    logInfo = "[E]|" + tag + "|" + packageName + "|"
                            + message;
                    break;
            }

            if (cipher != null) {
                // The timestamp is joined straight onto the level marker, with no separator
                // between them.
                logInfo = DateUtils2.formatDateTime(new Date()) + logInfo;
                logInfo = Base64.encode(cipher.encrypt(logInfo.getBytes()));
                // Replaces + with ., / with - and = with _; anyone reading the file must reverse
                // this swap before Base64-decoding and decrypting a line.
                logInfo = logInfo.replace("+", ".").replace("/", "-").replace("=", "_");

                buffer += logInfo + "\n";

                // Counts the bytes of the whole buffer, not of the new line. Example: a 1000-byte
                // buffer that gains a 100-byte line reaches 1100, so all of it is written and the
                // buffer is emptied.
                if (buffer.getBytes().length > 1024) {
                    writeToFile(buffer);
                    buffer = "";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开日志
     */
    @Override
    public void open() {
        // Each early return leaves writer unset, so entries are dropped until a later open()
        // succeeds.
        if (!StorageUtils.isSdCardAvailable()) {
            return;
        }

        try {
            String path = Environment.getExternalStorageDirectory().getAbsolutePath();
            // packageName is first set here, so entries logged before open() carry null in the
            // package field.
            packageName = PackageInfoUtil.getPackageInfo(BaseVolleyApplication.context).packageName;

            if (!StorageUtils.hasEnoughSpace(path, 50)) {
                return;
            }

            // The log is the file briderix.txt, in a folder named after the package at the root of
            // external storage.
            logDir = path + File.separator + packageName;

            if (TextUtils.isEmpty(logDir)) {
                return;
            }
            File dir = new File(logDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            String logPath = logDir + "/briderix.txt";
            logFile = new File(logPath);

            if (!logFile.exists()) {
                logFile.createNewFile();
            }

            // A file under 1 MiB is kept, and the true flag makes FileWriter append to it.
            if (logFile.length() < 1048576L) {
                filePath = logFile.getAbsolutePath();
                writer = new FileWriter(filePath, true);
            } else {
                // 超过最大日志大小，则删除旧文件
                if (TextUtils.isEmpty(logPath)) {
                    return;
                }
                FileUtils.deleteFile(logPath);
                // After the delete, the recursive call finds no file, creates an empty one and
                // takes the append branch.
                open(); // 递归调用
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭日志文件
     */
    @Override
    public synchronized void close() {
        // With no open writer the buffered entries are kept rather than written.
        if (writer != null) {
            if (buffer.length() > 0) {
                writeToFile(buffer);
                buffer = "";
            }
            try {
                writer.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each tag-and-message overload passes the matching android.util.Log level to log(); the
     * format overloads first build the message with Logger.format.
     */
    @Override
    public void v(String tag, String message) {
        log(Log.VERBOSE, tag, message);
    }

    @Override
    public void d(String tag, String message) {
        log(Log.DEBUG, tag, message);
    }

    @Override
    public void i(String tag, String message) {
        log(Log.INFO, tag, message);
    }

    @Override
    public void w(String tag, String message) {
        log(Log.WARN, tag, message);
    }

    @Override
    public void e(String tag, String message) {
        log(Log.ERROR, tag, message);
    }

    @Override
    public void v(String tag, String format, Object... args) {
        log(Log.VERBOSE, tag, Logger.format(format, args));
    }

    @Override
    public void d(String tag, String format, Object... args) {
        log(Log.DEBUG, tag, Logger.format(format, args));
    }

    @Override
    public void w(String tag, String format, Object... args) {
        log(Log.WARN, tag, Logger.format(format, args));
    }

    @Override
    public void i(String tag, String format, Object... args) {
        log(Log.INFO, tag, Logger.format(format, args));
    }

    @Override
    public void e(String tag, String format, Object... args) {
        log(Log.ERROR, tag, Logger.format(format, args));
    }

    /**
     * error, warn and writeLog forward to e, w and i, so they pass the same tag filter and take
     * the same encrypted file path.
     */
    public void error(String tag, String message) {
        e(tag, message);
    }

    public void warn(String tag, String message) {
        w(tag, message);
    }

    public void writeLog(String tag, String message) {
        i(tag, message);
    }

    /** Logs a debug line to logcat under the tag "AppLogger". */
    public static void debug(String message) {
        Log.d("AppLogger", String.valueOf(message));
    }

    /**
     * info and log both print at info level to logcat under the tag AppLogger; none of the static
     * helpers reach the file or the tag filter.
     */
    public static void info(String message) {
        Log.i("AppLogger", String.valueOf(message));
    }

    public static void log(String message) {
        Log.i("AppLogger", String.valueOf(message));
    }

    public static void error(String message) {
        Log.e("AppLogger", String.valueOf(message));
    }
}
