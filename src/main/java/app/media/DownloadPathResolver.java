/*
 * Chooses and validates a local folder for downloads. getDownloadPath builds the configured path
 * under external storage, findAvailableDownloadPath falls back to another storage root when that
 * one lacks space, and the check methods run network, Wi-Fi policy and SD card tests first,
 * showing a toast and returning null or false at the first failure. applyQualitySetting copies the
 * HD preference onto a video.
 */
package app.media;

import android.content.Context;
import android.os.Environment;

import app.core.AppGlobals;
import com.obdera.accmobile.app.config.AppConfig;
import com.obdera.framework.util.AppInfoUtils;
import com.obdera.framework.util.FileUtils;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StorageUtils;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.ToastUtils;
import com.obdera.framework.log.Logger;
import app.download.resources.StringIds;
import app.download.model.DownloadSettings;
import app.download.model.VideoInfo;

import java.io.File;
import java.util.Properties;

public class DownloadPathResolver {

    private static final String logTag = "e.e.f.a.b.c";

    /**
     * Returns "" without touching disk when config is missing; otherwise creates and returns the
     * result of DownloadSettings.getDownloadPath, which is given the external-storage path, or ""
     * when no SD card is mounted.
     */
    public static String getDownloadPath() {
        Properties props = AppConfig.getInstance().getProperties();
        if (props == null) return "";
        String downloadPath = "";
        if (StorageUtils.isSdCardMounted()) {
            String downloadfixPath = props.getProperty("downloadpath");
            downloadPath = Environment.getExternalStorageDirectory()
                    .getPath() + File.separator + downloadfixPath;
        }
        downloadPath = DownloadSettings.getInstance().getDownloadPath(downloadPath);
        FileUtils.createDirectory(downloadPath);
        return downloadPath;
    }

    // 返回下载的路径
    public static String checkDownloadPath(Context context) {
        // 是否有网络
        if (!NetworkUtil.isNetworkAvailable(AppGlobals.getApplicationContext())) {
            // Checks run in order network, Wi-Fi policy, SD card, space; each failure shows its
            // own toast and returns null, so null means a check failed.
            ToastUtils.showToast(context, StringIds.no_internet);
            Logger.warn(logTag, "checkAvalilableDownloadPath中网络不可用");
            return null;
        }
        // 非WIFI下是否允许下载
        if (!NetworkUtil.isWifi(context)) {
            // Off Wi-Fi, downloading is refused only while the download-check setting is on.
            if (DownloadSettings.getInstance().isDownloadCheck()) {
                ToastUtils.showToast(context, StringIds.download_save_4g_tip_str);
                Logger.warn(logTag, "checkAvalilableDownloadPath中网络设置不对");
                return null;
            }
        }
        // sdcard是否有挂载
        if (!StorageUtils.isSdCardMounted()) {
            ToastUtils.showToast(context, StringIds.global_please_insert_sdcard);
            Logger.warn(logTag, "checkAvalilableDownloadPath中sd卡未挂载");
            return null;
        }
        // 是否有空间下载
        String downLoadPath = findAvailableDownloadPath(context);
        // Empty or null from findAvailableDownloadPath means neither the configured path nor a
        // fallback could be used.
        if (StringUtils.isEmpty(downLoadPath)) {
            ToastUtils.showToast(context, StringIds.download_no_enough_space);
            Logger.warn(logTag, "checkAvalilableDownloadPath中空间不足downloadPath=" + downLoadPath);
            return null;
        }

        return downLoadPath;
    }

    // 查找可下载的路径
    public static String findAvailableDownloadPath(Context context) {
        // Tries the configured path first with hasEnoughSpace(path, 300); only when that fails
        // does it look for another storage root.
        String downloadPath = getDownloadPath();
        if (StorageUtils.hasEnoughSpace(downloadPath, 300)) {
            return downloadPath;
        }
        Logger.warn(logTag, "getAvalilableDownloadPath中设置的路径下没有可用空间");
        String storagePath = StorageUtils.getAvailableStoragePath();
        if (StringUtils.isNotEmpty(storagePath)) {
            Properties props = AppConfig.getInstance().getProperties();
            if (props == null) return null;
            String fixPath = props.getProperty("downloadpath");
            // Fallback is the same configured subfolder under the root from
            // getAvailableStoragePath, e.g. root /mnt/ext and downloadpath app/dl give
            // /mnt/ext/app/dl.
            String availableDownloadPath = storagePath + File.separator + fixPath;
            FileUtils.createDirectory(availableDownloadPath);
            File downloadFile = new File(availableDownloadPath);
            // Existence after createDirectory is the test that the folder could be made.
            if (downloadFile.exists()) {
                return availableDownloadPath;
            }
            // If that fails, the app-specific Android/data/<package>/files folder on the same root
            // is tried, only when supported and a context is given.
            if (AppInfoUtils.isAndroidDataDirSupported() && context != null) {
                availableDownloadPath = storagePath + File.separator + "Android/data/" + context.getPackageName() + "/files";
                FileUtils.createDirectory(availableDownloadPath);
                downloadFile = new File(availableDownloadPath);
                if (downloadFile.exists()) {
                    return availableDownloadPath;
                }
            }
        }
        // Null means no fallback folder exists, including when config is missing.
        return null;
    }

    // 检查是否有足够为的空间去下载，与checkDownloadPath的区别是并不会去自动寻找可用的下载路径
    public static String checkDownloadPathStrict(Context context) {
        // 是否有网络
        if (!NetworkUtil.isNetworkAvailable(AppGlobals.getApplicationContext())) {
            // Same network, Wi-Fi and SD card checks as checkDownloadPath, but the space check
            // uses only the configured path and never searches a fallback.
            ToastUtils.showToast(context, StringIds.no_internet);
            Logger.warn(logTag, "checkAvalilableDownloadPath中网络不可用");
            return null;
        }
        // 非WIFI下是否允许下载
        if (!NetworkUtil.isWifi(context)) {
            if (DownloadSettings.getInstance().isDownloadCheck()) {
                ToastUtils.showToast(context, StringIds.download_save_4g_tip_str);
                Logger.warn(logTag, "checkAvalilableDownloadPath中网络设置不对");
                return null;
            }
        }
        // sdcard是否有挂载
        if (!StorageUtils.isSdCardMounted()) {
            ToastUtils.showToast(context, StringIds.global_please_insert_sdcard);
            Logger.warn(logTag, "checkAvalilableDownloadPath中sd卡未挂载");
            return null;
        }
        // 是否有空间下载
        String downLoadPath = getDownloadPath();
        // An empty path or too little space both show the space-not-enough toast, a different
        // string from the one checkDownloadPath uses.
        if (StringUtils.isEmpty(downLoadPath) || !StorageUtils.hasEnoughSpace(downLoadPath, 300)) {
            ToastUtils.showToast(context, StringIds.download_space_not_enough_str);
            Logger.warn(logTag, "checkAvalilableDownloadPath中空间不足downloadPath=" + downLoadPath);
            return null;
        }

        return downLoadPath;
    }

    /**
     * Only the first two checks of checkDownloadPath; true means the network allows a download
     * now, with no storage test.
     */
    public static boolean checkDownloadByNetwork(Context context) {

        // 是否有网络
        if (!NetworkUtil.isNetworkAvailable(AppGlobals.getApplicationContext())) {
            ToastUtils.showToast(context, StringIds.no_internet);
            Logger.warn(logTag, "checkAvalilableDownloadByNetwork中网络不可用");
            return false;
        }
        // 非WIFI下是否允许下载
        if (!NetworkUtil.isWifi(context)) {
            if (DownloadSettings.getInstance().isDownloadCheck()) {
                ToastUtils.showToast(context, StringIds.download_save_4g_tip_str);
                Logger.warn(logTag, "checkAvalilableDownloadByNetwork中网络设置不对");
                return false;
            }
        }

        return true;
    }

    /**
     * Sets HD on the video when the download video type is "1" but never clears it; returns the
     * media-check setting unchanged.
     */
    public static int applyQualitySetting(VideoInfo videoInfo) {
        int mediaCheck = DownloadSettings.getInstance().getMediaCheck();
        if ("1".equals(DownloadSettings.getInstance().getDownloadVideoType())) {
            videoInfo.setHD(true);
        }
        return mediaCheck;
    }

}
