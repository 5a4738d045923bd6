/*
 * Rebuilds download records in CacheDao from video folders already on disk, for the org name held
 * by SessionFacade. Storage roots come from StorageHelper, or from StorageUtils when it gives
 * none. Each root is checked under four bases: this app's Android/data files folder, a second
 * fixed package's files folder, the configured downloadpath folder and cdel/download. The
 * app-style bases are laid out as <cwId>/<videoid>/, the shared-style ones as
 * <courseid>/<videoid>/ with the course id resolved to a cwId. A video folder counts only when it
 * holds videofile.mp4.
 */
package com.obdera.accmobile.personal.util;

import android.content.Context;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.cache.db.CacheDao;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.ConfigManager;
import com.obdera.framework.util.StorageUtils;
import com.obdera.framework.util.StorageHelper;
import com.obdera.framework.util.StringUtils;

import java.io.File;

public class DownloadRecovery {

    /**
     * Every failure is caught once around the whole scan, so an exception at any root or folder
     * stops all later roots and bases and is only printed.
     */
    public static void recoverDownloads(Context context) {
        try {
            String orgName = SessionFacade.getOrgName();
            // Records are saved under the org name, so when it is null or empty nothing is
            // scanned.
            if (StringUtils.isEmpty(orgName)) return;

            StorageHelper pathProvider = StorageHelper.getInstance(context);
            String[] storageRoots = pathProvider.getStoragePaths();

            // Package folders are scanned before the configured and cdel paths, so the same cwId
            // and videoid found under several bases is passed to saveDownloadRecord once per base,
            // in that order.
            if (storageRoots != null && storageRoots.length > 0) {
                scanRoots(context, storageRoots, orgName);
                scanStorageRoots(storageRoots, orgName);
            } else {
                // fallback
                String[] fallback = StorageUtils.getStorageRoots();
                if (fallback != null && fallback.length > 0) {
                    scanRoots(context, fallback, orgName);
                    scanStorageRoots(fallback, orgName);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Example: root "/storage/emulated/0" and package "p" gives
     * "/storage/emulated/0/Android/data/p/files/" for the first loop.
     */
    private static void scanRoots(Context context, String[] roots, String orgName) {
        // app 自定路径：<root>/Android/data/{pkg}/files/<cwID>/<videoid>/
        for (String root : roots) {
            File customDir = new File(root + File.separator + "Android/data/" + context.getPackageName() + "/files/");
            recoverFromAppDir(customDir, orgName);
        }
        // 共用包名目录
        for (String root : roots) {
            File sharedDir = new File(root + File.separator + "Android/data/com.obdera.chinaacc.phone/files/");
            recoverFromSharedDir(sharedDir, orgName);
        }
    }

    /**
     * The first folder level is taken as the cwId as it is, and the second as the videoid.
     */
    private static void recoverFromAppDir(File baseDir, String orgName) {
        if (!baseDir.exists()) {
            return;
        }
        File[] cwDirs = baseDir.listFiles();
        if (cwDirs == null || cwDirs.length == 0) {
            return;
        }
        for (File cwDir : cwDirs) {
            String cwId = cwDir.getName();
            // Plain files and hidden entries are skipped at both levels, so only visible folders
            // become ids.
            if (!cwDir.isDirectory() || cwDir.isHidden()) {
                continue;
            }
            File[] videoDirs = cwDir.listFiles();
            if (videoDirs == null) {
                continue;
            }
            for (File videoDir : videoDirs) {
                if (!videoDir.isDirectory() || videoDir.isHidden()) {
                    continue;
                }
                String videoid = videoDir.getName();
                File datFile = new File(videoDir, "videofile.dat");
                File mp4File = new File(videoDir, "videofile.mp4");
                // Only the presence of videofile.mp4 decides whether a record is written.
                if (!mp4File.exists()) {
                    continue;
                }
                // Both size arguments get the mp4 length, so a 10485760-byte file is recorded as
                // 10485760 of 10485760, the same value twice.
                CacheDao.saveDownloadRecord(cwId, videoid, 0, orgName, 1, videoDir.getAbsolutePath(), mp4File.length(), mp4File.length());
                Logger.info("DownloadRecovery", "从文件恢复下载记录cwID=" + cwId + ",videoid=" + videoid);
            }
        }
    }

    private static void scanStorageRoots(String[] storageRoots, String orgName) {
        // The configured value is appended to each root with a separator, e.g.
        // "/storage/emulated/0" plus "x" gives "/storage/emulated/0/x".
        String appname = ConfigManager.getInstance().getConfig().getProperty("downloadpath");
        // app 下载路径
        for (String root : storageRoots) {
            File appDir = new File(root + File.separator + appname);
            recoverFromAppDir(appDir, orgName);
        }
        // 共用路径（cdel/download/）
        for (String root : storageRoots) {
            File sharedDir = new File(root + File.separator + "cdel/download");
            recoverFromSharedDir(sharedDir, orgName);
        }
    }

    /**
     * Same walk as recoverFromAppDir, but the first folder level is a course id that must be
     * mapped to a cwId before saving.
     */
    private static void recoverFromSharedDir(File baseDir, String orgName) {
        if (!baseDir.exists()) {
            return;
        }
        File[] courseDirs = baseDir.listFiles();
        if (courseDirs == null || courseDirs.length == 0) {
            return;
        }
        for (File courseDir : courseDirs) {
            String courseid = courseDir.getName();
            if (!courseDir.isDirectory() || courseDir.isHidden()) {
                continue;
            }
            File[] videoDirs = courseDir.listFiles();
            if (videoDirs == null) {
                continue;
            }
            for (File videoDir : videoDirs) {
                if (!videoDir.isDirectory() || videoDir.isHidden()) {
                    continue;
                }
                String videoid = videoDir.getName();
                File datFile = new File(videoDir, "videofile.dat");
                File mp4File = new File(videoDir, "videofile.mp4");
                if (!mp4File.exists()) {
                    continue;
                }
                // Resolved once per video folder, so a course with many videos calls resolveCwId
                // once for each of them.
                String cwId = CacheDao.resolveCwId(courseid);
                CacheDao.saveDownloadRecord(cwId, videoid, 0, orgName, 1, videoDir.getAbsolutePath(), mp4File.length(), mp4File.length());
                Logger.info("DownloadRecovery", "从文件恢复下载记录cwID=" + cwId + ",videoid=" + videoid);
            }
        }
    }
}
