package app.download.config;

import android.content.Context;

import com.obdera.accmobile.course.util.ZipExtractor;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.StorageUtils;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.ToastUtils;

import java.io.File;

import app.download.resources.StringIds;
import app.media.DownloadPathResolver;

/**
 * Imports course packages (zip files copied onto the card) into the download folder, and checks
 * beforehand that the card can take them. The result codes are the import statuses the
 * activation list shows: 1 imported, 11 to 14 the failures below.
 */
public class ImportExecutor {
    private static final String TAG = "ImportExecutor";

    public static final int RESULT_SUCCESS = 1;
    /** The package file is missing or unreadable. */
    public static final int RESULT_NO_PACKAGE = 11;
    /** The course folder could not be made (no path, or the card is not writable). */
    public static final int RESULT_NO_FOLDER = 12;
    /** The package could not be extracted. */
    public static final int RESULT_EXTRACT_FAILED = 13;
    /** The package held no folder for the course its config names. */
    public static final int RESULT_COURSE_MISSING = 14;

    /** Free space, in MB, an import needs on the card. */
    private static final long MIN_FREE_MB = 300;

    /**
     * Whether the card is mounted and the download path has room for an import; with showTip a
     * toast says what is wrong.
     */
    public static boolean check(Context context, boolean showTip) {
        if (!StorageUtils.isSdCardMounted()) {
            if (showTip) {
                ToastUtils.showToast(context, StringIds.global_please_insert_sdcard);
            }
            return false;
        }
        String downloadPath = DownloadPathResolver.getDownloadPath();
        if (StringUtils.isEmpty(downloadPath) || !StorageUtils.hasEnoughSpace(downloadPath, MIN_FREE_MB)) {
            if (showTip) {
                ToastUtils.showToast(context, StringIds.download_space_not_enough_str);
            }
            return false;
        }
        return true;
    }

    /** Same check as {@link #check(Context, boolean)}, for the download screens. */
    public static boolean canImport(Context context, boolean showTip) {
        return check(context, showTip);
    }

    /**
     * Extracts the package zipPath into storePath (the course's folder, download path + cware id)
     * and checks that the video folder the config names is there.
     *
     * @param deviceId the device the import is made on; written to the log with the result
     * @return {@link #RESULT_SUCCESS} or one of the failure codes
     */
    public static int importZip(Context context, CwareConfig course, String storePath, String zipPath,
                                String deviceId) {
        if (StringUtils.isEmpty(zipPath) || !new File(zipPath).isFile()) {
            return RESULT_NO_PACKAGE;
        }
        if (StringUtils.isEmpty(storePath)) {
            return RESULT_NO_FOLDER;
        }
        File storeDir = new File(storePath);
        if (!storeDir.isDirectory() && !storeDir.mkdirs()) {
            return RESULT_NO_FOLDER;
        }
        try {
            File zipFile = new File(zipPath);
            new ZipExtractor(null, zipFile, storePath).unzip(zipFile, storePath);
        } catch (Exception e) {
            Logger.error(TAG, "import " + zipPath + " failed: " + e);
            return RESULT_EXTRACT_FAILED;
        }
        if (course != null) {
            File videoDir = new File(storeDir, StringUtils.encode(course.getVideoId()) + course.getType());
            if (!videoDir.isDirectory()) {
                return RESULT_COURSE_MISSING;
            }
        }
        Logger.info(TAG, "imported " + zipPath + " on device " + deviceId);
        return RESULT_SUCCESS;
    }

    /**
     * Extracts a downloaded course zip into its course's folder, the folder above the one it was
     * downloaded into, where the package's video folder (video id + type) belongs.
     *
     * @param cwId the courseware the zip belongs to; written to the log
     * @param key  the device's key; not written to the log
     * @return {@link #RESULT_SUCCESS} or one of the failure codes
     */
    public static int unzip(Context context, String zipPath, String cwId, String key) {
        if (StringUtils.isEmpty(zipPath)) {
            return RESULT_NO_PACKAGE;
        }
        File downloadDir = new File(zipPath).getParentFile();
        File courseDir = downloadDir == null ? null : downloadDir.getParentFile();
        if (courseDir == null) {
            return RESULT_NO_FOLDER;
        }
        Logger.info(TAG, "unzip " + zipPath + " of courseware " + cwId);
        return importZip(context, null, courseDir.getPath(), zipPath, null);
    }
}
