/*
 * Sends player log text to one of two back ends, always under the DL_PLAYER tag as "tag|msg": the
 * framework Logger with a FileLogWriter on legacy devices, or xlog on all others. initLog reads
 * the stored switch, opens the back end in the external log directory and points three library
 * loggers at printRedirected. With the switch off it closes the back end and resets those loggers
 * instead.
 */
package briderix.support;

import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import app.lib.coreplayer.CorePlayerLogger;
import app.core.AppGlobals;
import app.support.Preferences;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.PackageInfoUtil;
import com.obdera.framework.util.StorageUtils;
import app.log.LogUploader;
import app.lib.playurl.PlayUrlLogger;
import app.base.record.study.core.RecordLogger;

import com.tencent.mars.xlog.Log;
import com.tencent.mars.xlog.Xlog;

public class BrideRixLog {

    public static boolean remoteLogEnabled = false;
    /**
     * Starts false and is set only by initLog from the stored openLogStatus preference, so the
     * four level methods print nothing before initLog runs.
     */
    private static boolean logEnabled = false;

    public static void debug(String tag, String msg) {
        if (!logEnabled) {
            return;
        }
        if (isLegacyDevice()) {
            Logger.debug("DL_PLAYER", tag + "|" + msg);
        } else {
            Log.d("DL_PLAYER", tag + "|" + msg);
        }
    }

    public static void info(String tag, String msg) {
        if (!logEnabled) {
            return;
        }
        if (isLegacyDevice()) {
            Logger.info("DL_PLAYER", tag + "|" + msg);
        } else {
            Log.i("DL_PLAYER", tag + "|" + msg);
        }
    }

    public static void warn(String tag, String msg) {
        if (!logEnabled) {
            return;
        }
        if (isLegacyDevice()) {
            Logger.warn("DL_PLAYER", tag + "|" + msg);
        } else {
            Log.w("DL_PLAYER", tag + "|" + msg);
        }
    }

    /**
     * The upload runs before the logEnabled check, so errors can reach the server even while local
     * logging is off.
     */
    public static void error(String tag, String msg) {
        uploadLog(msg);
        if (!logEnabled) {
            return;
        }
        if (isLegacyDevice()) {
            Logger.error("DL_PLAYER", tag + "|" + msg);
        } else {
            Log.e("DL_PLAYER", tag + "|" + msg);
        }
    }

    public static void initLog() {
        logEnabled = readLogStatus();
        if (!logEnabled) {
            android.util.Log.w("LogUtil", "initLog: 日志开关关闭不进行相关初始化");
            closeLog();
             return;
        }
        // Without a usable log directory initLog stops here, leaving logEnabled true but opening
        // no back end and registering no redirects.
        if (TextUtils.isEmpty(getLogDir())) {
            return;
        }
        if (isLegacyDevice()) {
            Logger.enabled = true;
            Logger.register(new FileLogWriter(AppGlobals.getApplicationContext()));
        } else {
            try {
                // An exception while opening xlog is only printed, and initLog still registers the
                // redirects. Console echo starts off until setConsoleLogOpen changes it.
                Xlog.open(true, 0, 0, AppGlobals.getApplicationContext().getFilesDir() + "/briderix", getLogDir(), "briderix", "d84cb92c4f0aaaee97a7ec7262944b9e6d4716930e306f305a8c3cc7edb0f154f45986d6f99811d737a1c5f5c7fd31588b6327d260db51e0f201492cfea8aa0b");
                Xlog.setConsoleLogOpen(false);
                Log.setLogImp(new com.tencent.mars.xlog.Xlog());
                Log.appenderFlush(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        registerRedirects();
    }

    private static void registerRedirects() {
        CorePlayerLogger.setRedirector(new CorePlayerLogRedirect());
        PlayUrlLogger.setRedirector(new PlayUrlLogRedirect());
        RecordLogger.setRedirector(new RecordLogRedirect());
    }

    private static void uploadLog(String msg) {
        if (!remoteLogEnabled) {
            return;
        }
        try {
            LogUploader.getInstance().uploadLogWithType(msg, "DL_PLAYER").subscribe(new LogSubscriber());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns null when the SD card is unavailable or hasFreeSpace fails its check. Otherwise it
     * returns the external root plus the package name plus "/log/"; for example "/sdcard" and
     * "a.b" give "/sdcard/a.b/log/".
     */
    public static String getLogDir() {
        if (StorageUtils.isSdCardAvailable()) {
            String aRootDir = Environment.getExternalStorageDirectory().getAbsolutePath();
            aRootDir = aRootDir + "/" + PackageInfoUtil.getPackageInfo(AppGlobals.getApplicationContext()).packageName + "/log/";
            if (!StorageUtils.hasFreeSpace(Environment.getExternalStorageDirectory().getAbsolutePath(), 50)) {
                return null;
            } else {
                return aRootDir;
            }
        } else {
            return null;
        }
    }

    public static boolean readLogStatus() {
        return Preferences.getInstance().getBoolean("openLogStatus", false);
    }

    public static void setLogEnabled(boolean logEnabled2) {
        Preferences.getInstance().putBoolean("openLogStatus", logEnabled2);
        initLog();
    }

    /**
     * Levels 3 to 6 are android.util.Log's DEBUG, INFO, WARN and ERROR. Any other level, VERBOSE's
     * 2 included, logs as debug, and level 6 goes through error, so it may also be uploaded.
     */
    static void printRedirected(String tag, int level, String message) {
        switch (level) {
            case 3:
                debug(tag, message);
                break;
            case 4:
                info(tag, message);
                break;
            case 5:
                warn(tag, message);
                break;
            case 6:
                error(tag, message);
                break;
            default:
                debug(tag, message);
                break;
        }
    }

    /**
     * A device counts as legacy at API level 15 or lower, or when its ABI string contains "mips"
     * in any letter case. Both the level methods and initLog branch on this test.
     */
    public static boolean isLegacyDevice() {
        String CPU_ABI = Build.CPU_ABI.toLowerCase();
        boolean isMips = CPU_ABI.contains("mips");
        return Build.VERSION.SDK_INT <= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1 || isMips;
    }

    /**
     * Resets the three library loggers that registerRedirects wired up, so their output stops
     * flowing into printRedirected.
     */
    public static void closeLog() {
        //关闭log文件
        if (isLegacyDevice()) {
            Logger.unregister(new FileLogWriter(AppGlobals.getApplicationContext()));
        } else {
            Log.appenderClose();
        }
        PlayUrlLogger.reset();
        RecordLogger.reset();
        CorePlayerLogger.reset();
    }

    /**
     * Has no effect unless a log directory exists, logging is enabled and the device is not
     * legacy, since only xlog has a console switch here.
     */
    public static void setConsoleLogOpen(boolean consoleLogOpen) {
        if (TextUtils.isEmpty(getLogDir())) {
            return;
        }
        if (logEnabled) {
            if (!isLegacyDevice()) {
                Xlog.setConsoleLogOpen(consoleLogOpen);
            }
        }
    }
}
