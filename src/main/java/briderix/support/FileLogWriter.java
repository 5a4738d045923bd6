/*
 * Acts as a framework LogPrinter that appends encrypted lines to a file. open creates or reuses
 * briderix.txt in BrideRixLog's log directory, each print method reaches writeLogLine with an
 * Android-style priority, and close flushes the leftover buffer and closes the writer. Calls must
 * follow that order, since text reaching appendToFile before open, or after a failed open, is
 * discarded. A file at or over 10485760 bytes is thrown away rather than rotated.
 */
package briderix.support;

import android.content.Context;
import android.text.TextUtils;

import lib.base.player.crypto.cipher.ResponseDecryptor;
import com.obdera.framework.log.LogPrinter;
import com.obdera.framework.log.Logger;
import app.common.util.Base64;
import com.obdera.accmobile.util2.DateUtils2;
import com.obdera.framework.util.FileUtils;

import java.io.File;
import java.io.FileWriter;
import java.util.Date;

/**
 * Writes log lines tagged DL_PLAYER to one file, briderix.txt, in the log directory. Each line is
 * encrypted and Base64-encoded, and lines are buffered until the buffer passes 1 KiB.
 */
public class FileLogWriter implements LogPrinter {
    /**
     * Null until open succeeds; appendToFile checks it before every write.
     */
    private FileWriter writer = null;
    private File logFile;
    private String logDirPath;
    private String pendingBuffer = "";
    private String tag;
    /**
     * Null when ResponseDecryptor could not be built. In that case writeLogLine formats lines but
     * never buffers or writes them.
     */
    private ResponseDecryptor cipher = null;
    private String filePath;
    private Context context;

    public FileLogWriter(Context context) {
        this.context = context;
        try {
            cipher = new ResponseDecryptor();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void open() {
        if (TextUtils.isEmpty(BrideRixLog.getLogDir())) {
            return;
        }
        try {
            logDirPath = BrideRixLog.getLogDir() + "/briderix.txt";
            logFile = new File(logDirPath);
            if (!logFile.exists()) {
                logFile.createNewFile();
            }
            // 10485760 bytes is 10 MiB; below that size the file is opened in append mode, so
            // existing lines are kept.
            if (logFile.length() < 10485760L) {
                filePath = logFile.getAbsolutePath();
                writer = new FileWriter(filePath, true);
                System.out.println("已创建并打开日志文件");
            } else {
                // On this branch the oversized log file is deleted, and open() then calls itself
                // again to create an empty one.
                logFile.delete();
                open();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Priorities 2 to 6 become the prefixes [V], [D], [I], [W] and [E]. Priority 4 with message
     * "x" yields the formatted date followed directly by "[I]|DL_PLAYER|", the tag field and "|x".
     * Any other priority leaves logString empty, so the line carries only the date.
     */
    public void writeLogLine(int priority, String tag, String message) {
        if (!(tag.equals("DL_PLAYER"))) {
            return;
        }
        String logString;
        switch (priority) {
            case 2:
                logString = "[V]" + "|" + tag + "|" + this.tag + "|" + message;
                break;
            case 3:
                logString = "[D]" + "|" + tag + "|" + this.tag + "|" + message;
                break;
            case 4:
                logString = "[I]" + "|" + tag + "|" + this.tag + "|" + message;
                break;
            case 5:
                logString = "[W]" + "|" + tag + "|" + this.tag + "|" + message;
                break;
            case 6:
                logString = "[E]" + "|" + tag + "|" + this.tag + "|" + message;
                break;
            default:
                logString = "";
                break;
        }
        try {
            if (cipher != null) {
                String line = DateUtils2.formatDate(new Date()) + logString;
                String encoded = Base64.encode(cipher.encrypt(line.getBytes()));
                // Replaces the three non-alphanumeric Base64 symbols with '.', '-' and '_', so a
                // reader must map them back before decoding and decrypting.
                String encryptedStr = encoded.replace("+", ".").replace("/", "-").replace("=", "_");
                pendingBuffer += encryptedStr + "\n";
                // Flushes to disk only once the buffer is over 1024 bytes. Up to that much can sit
                // in memory, and close() writes out what remains.
                if (pendingBuffer.getBytes().length > 1024) {
                    appendToFile(pendingBuffer);
                    pendingBuffer = "";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes and flushes each chunk at once. An exception is reported through Logger.debug under a
     * tag other than DL_PLAYER, which writeLogLine ignores, and the chunk is dropped.
     */
    private void appendToFile(String text) {
        if (writer != null) {
            try {
                if (logFile.length() < 10485760L) {
                    writer.write(text);
                    writer.flush();
                } else {
                    FileUtils.deleteFile(filePath + ".txt");
                    open();
                }
            } catch (Exception e) {
                Logger.debug("BrideRixFileLogger", "写文件出现异常");
                e.printStackTrace();
            }
        }
    }

    /**
     * Must run after open: while writer is still null, the pending text is dropped inside
     * appendToFile.
     */
    public void close() {
        if (pendingBuffer.length() > 0) {
            appendToFile(pendingBuffer);
            pendingBuffer = "";
        }
        if (writer != null) {
            try {
                writer.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The formatting methods build the message with Logger.format. Like the two-argument d, e, i,
     * v and w methods, they pass priorities 3, 6, 4, 2 and 5 to writeLogLine for debug, error,
     * info, verbose and warn.
     */
    @Override
    public void debug(String tag, String tagMore, Object... args) {
        String message = Logger.format(tagMore, args);
        writeLogLine(3, tag, message);
    }

    @Override
    public void error(String tag, String tagMore, Object... args) {
        String message = Logger.format(tagMore, args);
        writeLogLine(6, tag, message);
    }

    @Override
    public void info(String tag, String tagMore, Object... args) {
        String message = Logger.format(tagMore, args);
        writeLogLine(4, tag, message);
    }

    @Override
    public void verbose(String tag, String tagMore, Object... args) {
        String message = Logger.format(tagMore, args);
        writeLogLine(2, tag, message);
    }

    @Override
    public void warn(String tag, String tagMore, Object... args) {
        String message = Logger.format(tagMore, args);
        writeLogLine(5, tag, message);
    }

    @Override
    public void d(String tag, String message) {
        writeLogLine(3, tag, message);
    }

    @Override
    public void e(String tag, String message) {
        writeLogLine(6, tag, message);
    }

    @Override
    public void i(String tag, String message) {
        writeLogLine(4, tag, message);
    }

    @Override
    public void v(String tag, String message) {
        writeLogLine(2, tag, message);
    }

    @Override
    public void w(String tag, String message) {
        writeLogLine(5, tag, message);
    }
}
