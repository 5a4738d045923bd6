package com.obdera.briderix.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Locale;

import app.core.AppGlobals;

/**
 * 播放器工具类: sizes, time and speed text, screen flags and network checks for the player views.
 */
public class PlayerUtil {

    /** dp to pixels, rounded. */
    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /** A time in milliseconds as "mm:ss", or "hh:mm:ss" from an hour on. */
    public static String formatTime(int timeMs) {
        return TimeFormatter.formatTime(Math.max(timeMs, 0) / 1000);
    }

    /** A count of bytes received in one second as "12KB/s" or "1.2MB/s". */
    public static String formatSpeed(long bytesPerSecond) {
        if (bytesPerSecond < 0) {
            bytesPerSecond = 0;
        }
        if (bytesPerSecond >= 1024 * 1024) {
            return String.format(Locale.US, "%.1fMB/s", bytesPerSecond / (1024f * 1024f));
        }
        return (bytesPerSecond / 1024) + "KB/s";
    }

    /** The activity behind a view's context, unwrapping context wrappers; null if there is none. */
    public static Activity getActivity(Context context) {
        while (context != null) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            if (context instanceof ContextWrapper) {
                Context base = ((ContextWrapper) context).getBaseContext();
                if (base == context) {
                    return null;
                }
                context = base;
            } else {
                return null;
            }
        }
        return null;
    }

    /**
     * Bytes this app has received over the network since boot, as the int the speed counters
     * keep; callers only take differences between two readings.
     */
    public static int getAppRxBytes(Context context) {
        long bytes = TrafficStats.getUidRxBytes(context.getApplicationInfo().uid);
        return bytes == TrafficStats.UNSUPPORTED ? 0 : (int) bytes;
    }

    /** Whether the activity behind the context shows in split-screen (Android 7 on). */
    public static boolean isInMultiWindowMode2(Context context) {
        Activity activity = getActivity(context);
        return activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && activity.isInMultiWindowMode();
    }

    /**
     * Whether the player type is one of the system MediaPlayer types (1 audio, 11 video), the
     * players that can't change speed before Android 6.
     */
    public static boolean isActiveState(int basePlayerType) {
        return basePlayerType == 1 || basePlayerType == 11;
    }

    /** Whether the user lets the screen rotate with the sensor. */
    public static boolean isAutoRotateEnabled(Context context) {
        try {
            return Settings.System.getInt(context.getContentResolver(),
                    Settings.System.ACCELEROMETER_ROTATION) == 1;
        } catch (Settings.SettingNotFoundException e) {
            return false;
        }
    }

    /** Whether this code runs in a process other than the app's main one. */
    public static boolean isRemoteProcess() {
        Context context = AppGlobals.getApplicationContext();
        if (context == null) {
            return false;
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        int pid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.pid == pid) {
                return !context.getPackageName().equals(info.processName);
            }
        }
        return false;
    }

    /** Whether the active network is a connected Wi-Fi network. */
    public static boolean isWifiConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** Saves a screenshot as a JPEG in the app's picture cache; returns its path, or null. */
    public static String saveBitmap(Context context, Bitmap bitmap) {
        if (context == null || bitmap == null) {
            return null;
        }
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        File file = new File(dir, "screenshot_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /** Hides or shows the status bar of the activity behind the context. */
    public static void setFullScreen(Context context, boolean fullScreen) {
        Activity activity = getActivity(context);
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        if (fullScreen) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /** Keeps the screen on, or lets it sleep again, while the activity shows. */
    public static void setKeepScreenOn(Context context, boolean keepOn) {
        Activity activity = getActivity(context);
        if (activity == null) {
            return;
        }
        if (keepOn) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /** Dims what lies behind the activity's window, as a floating player window does. */
    public static void applyDimBehind(Context context) {
        Activity activity = getActivity(context);
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = 0.5f;
        window.setAttributes(params);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }
}
