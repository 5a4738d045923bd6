package com.obdera.framework.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.StatFs;
import android.text.format.Formatter;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The facts the device information screen shows, each as display text: model, Android
 * version, CPU, memory and storage sizes.
 */
public class DeviceInfoUtil {

    private static final String UNKNOWN = "未知";

    public static String getDeviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static String getSdkVersion() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    public static String getSystemVersion() {
        return "Android " + Build.VERSION.RELEASE;
    }

    /** The CPU's highest frequency, from the kernel's cpufreq data. */
    public static String getCpuFrequency() {
        String khz = readFirstLine("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq");
        if (khz == null) {
            return UNKNOWN;
        }
        try {
            return (Long.parseLong(khz.trim()) / 1000) + "MHz";
        } catch (NumberFormatException e) {
            return UNKNOWN;
        }
    }

    /** The CPU's name as /proc/cpuinfo gives it ("Hardware", else "model name" or "Processor"). */
    public static String getCpuName() {
        BufferedReader reader = null;
        String name = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/cpuinfo"));
            String line;
            while ((line = reader.readLine()) != null) {
                int colon = line.indexOf(':');
                if (colon < 0) {
                    continue;
                }
                String key = line.substring(0, colon).trim();
                String value = line.substring(colon + 1).trim();
                if ("Hardware".equals(key)) {
                    return value;
                }
                if (name == null && ("model name".equals(key) || "Processor".equals(key))) {
                    name = value;
                }
            }
        } catch (IOException e) {
            return UNKNOWN;
        } finally {
            close(reader);
        }
        return name == null ? UNKNOWN : name;
    }

    public static String getSystemTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    public static String getTotalMemory(Context context) {
        return Formatter.formatFileSize(context, memoryInfo(context).totalMem);
    }

    public static String getAvailableMemory(Context context) {
        return Formatter.formatFileSize(context, memoryInfo(context).availMem);
    }

    /** The size of the storage the path is on. */
    public static String getTotalSize(String path) {
        StatFs stat = new StatFs(path);
        return StorageUtils.formatSize(stat.getBlockCountLong() * stat.getBlockSizeLong());
    }

    /** The free space of the storage the path is on. */
    public static String getAvailableSize(String path) {
        StatFs stat = new StatFs(path);
        return StorageUtils.formatSize(stat.getAvailableBlocksLong() * stat.getBlockSizeLong());
    }

    private static ActivityManager.MemoryInfo memoryInfo(Context context) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null) {
            manager.getMemoryInfo(info);
        }
        return info;
    }

    private static String readFirstLine(String file) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(file));
            return reader.readLine();
        } catch (IOException e) {
            return null;
        } finally {
            close(reader);
        }
    }

    private static void close(BufferedReader reader) {
        if (reader != null) {
            try {
                reader.close();
            } catch (IOException ignored) {
            }
        }
    }
}
