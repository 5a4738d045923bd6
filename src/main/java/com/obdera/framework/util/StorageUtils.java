package com.obdera.framework.util;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Storage helpers: whether external storage is mounted, where the storage roots are, and how much
 * space a path has.
 */
public class StorageUtils {

    private static final long MB = 1024L * 1024L;
    /** Space below which a download path counts as full, in megabytes. */
    private static final long DEFAULT_MIN_FREE_MB = 100;

    /** External storage is mounted read-write. */
    public static boolean isSdCardMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean isSdCardAvailable() {
        return isSdCardMounted();
    }

    public static boolean isSdcardAvailable() {
        return isSdCardMounted();
    }

    public static boolean isExternalStorageAvailable() {
        return isSdCardMounted();
    }

    public static boolean isExternalStorageReady() {
        return isSdCardMounted();
    }

    public static boolean hasExternalStorage() {
        return isSdCardMounted();
    }

    public static boolean isAvailable() {
        return isSdCardMounted();
    }

    public static boolean isStorageAvailable() {
        return isSdCardMounted();
    }

    /** The path exists or can be created, and can be written. */
    public static boolean isStorageAvailable(String path) {
        if (path == null || path.length() == 0) {
            return false;
        }
        File dir = new File(path);
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        return dir.canWrite();
    }

    /** Creates the directory and its parents; true when it exists afterwards. */
    public static boolean createDir(String path) {
        return FileUtils.createDir(path);
    }

    /** The external storage root, or "" when it is not mounted. */
    public static String getSdCardPath() {
        if (!isSdCardMounted()) {
            return "";
        }
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /** The storage root with the most free space, or "" when none is mounted. */
    public static String getAvailableStoragePath() {
        String best = "";
        long bestFree = 0;
        for (String root : getStorageRoots()) {
            long free = getAvailableBytes(root);
            if (free > bestFree) {
                best = root;
                bestFree = free;
            }
        }
        return best;
    }

    /** Free bytes at the path (or its nearest existing parent); 0 when unknown. */
    public static long getAvailableBytes(String path) {
        File dir = existingDir(path);
        if (dir == null) {
            return 0;
        }
        try {
            StatFs stat = new StatFs(dir.getPath());
            return stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
        } catch (Exception e) {
            return dir.getUsableSpace();
        }
    }

    /** Total bytes of the volume holding the path; 0 when unknown. */
    public static long getTotalBytes(String path) {
        File dir = existingDir(path);
        if (dir == null) {
            return 0;
        }
        try {
            StatFs stat = new StatFs(dir.getPath());
            return stat.getBlockCountLong() * stat.getBlockSizeLong();
        } catch (Exception e) {
            return dir.getTotalSpace();
        }
    }

    /** Free space at the path in whole megabytes. */
    public static long getAvailableSize(String path) {
        return getAvailableBytes(path) / MB;
    }

    /** Free space at the path, formatted ("1.25G", "300.00M"). */
    public static String getAvailableSpace(String path) {
        return formatSize(getAvailableBytes(path));
    }

    /** Total space of the volume holding the path, formatted. */
    public static String getTotalSpace(String path) {
        return formatSize(getTotalBytes(path));
    }

    /** Bytes the files under the path take up, formatted. */
    public static String getPathSize(String path) {
        return formatSize(sizeOf(path == null ? null : new File(path)));
    }

    /** At least the given number of megabytes free at the path. */
    public static boolean hasEnoughSpace(String path, long minFreeMb) {
        return getAvailableBytes(path) >= minFreeMb * MB;
    }

    public static boolean hasEnoughSpace(String path) {
        return hasEnoughSpace(path, DEFAULT_MIN_FREE_MB);
    }

    public static boolean hasFreeSpace(String path, long minFreeMb) {
        return hasEnoughSpace(path, minFreeMb);
    }

    public static boolean hasFreeSpace(String path) {
        return hasEnoughSpace(path, DEFAULT_MIN_FREE_MB);
    }

    /** The app's cache directory on external storage when mounted, else its internal one. */
    public static File getCacheDirectory(Context context) {
        File dir = null;
        if (isSdCardMounted()) {
            dir = context.getExternalCacheDir();
        }
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir;
    }

    /**
     * The mounted storage roots: the primary external storage first, then each further volume
     * the app's external files directories lie on.
     */
    public static String[] getStorageRoots() {
        Set<String> roots = new LinkedHashSet<>();
        if (isSdCardMounted()) {
            roots.add(Environment.getExternalStorageDirectory().getAbsolutePath());
        }
        Context context = FileUtils.getContext();
        if (context != null) {
            File[] dirs = context.getExternalFilesDirs(null);
            if (dirs != null) {
                for (File dir : dirs) {
                    if (dir == null) {
                        continue;
                    }
                    String path = dir.getAbsolutePath();
                    int android = path.indexOf("/Android/data/");
                    roots.add(android > 0 ? path.substring(0, android) : path);
                }
            }
        }
        List<String> usable = new ArrayList<>();
        for (String root : roots) {
            File file = new File(root);
            if (file.isDirectory() && file.canRead()) {
                usable.add(root);
            }
        }
        return usable.toArray(new String[0]);
    }

    public static String[] getStoragePaths() {
        return getStorageRoots();
    }

    public static String[] findStoragePaths() {
        return getStorageRoots();
    }

    public static String[] getSdcardPaths() {
        return getStorageRoots();
    }

    /** Bytes formatted with two decimals in the largest fitting unit (B, K, M, G). */
    public static String formatSize(long bytes) {
        if (bytes >= 1024L * MB) {
            return String.format(Locale.US, "%.2fG", bytes / (1024.0 * MB));
        } else if (bytes >= MB) {
            return String.format(Locale.US, "%.2fM", bytes / (double) MB);
        } else if (bytes >= 1024) {
            return String.format(Locale.US, "%.2fK", bytes / 1024.0);
        }
        return bytes + "B";
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long total = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                total += sizeOf(child);
            }
        }
        return total;
    }

    private static File existingDir(String path) {
        if (path == null || path.length() == 0) {
            return null;
        }
        File dir = new File(path);
        while (dir != null && !dir.exists()) {
            dir = dir.getParentFile();
        }
        return dir;
    }
}
