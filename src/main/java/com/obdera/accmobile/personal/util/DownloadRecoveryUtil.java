/*
 * Rebuilds download records from video files already on disk. For each storage root it scans the
 * app's external files folder and a configured download folder, and inserts a record through
 * CacheDao for each course/video directory that holds videofile.mp4. Records are tagged with the
 * session's org name; when there is none, nothing is scanned.
 */
package com.obdera.accmobile.personal.util;

import android.content.Context;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.cache.db.CacheDao;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.ConfigManager;
import com.obdera.framework.util.StorageHelper;
import com.obdera.framework.util.StorageUtils;
import com.obdera.framework.util.StringUtils;

import java.io.File;

/**
 * 下载记录恢复工具
 */
public class DownloadRecoveryUtil {

	/**
	 * 对比手机中存储的真实下载记录，修复数据库中没有显示下载的记录
	 */
	public static void recoverDownloads(Context context) {
		try {
			String orgName = SessionFacade.getOrgName();

			if (StringUtils.isEmpty(orgName)) {
				return;
			}

			// 遍历全部存储空间下载文件夹获取下载记录
			String[] paths = StorageHelper.getInstance(context).getStoragePaths();
			// Roots from StorageHelper come first; the sdcard path list is used only when those
			// are null or empty.
			if (paths != null && paths.length > 0) {
				scanDirsForRecords(context, paths, orgName);
				scanCustomPaths(paths, orgName);
			} else {
				paths = StorageUtils.getSdcardPaths();
				if (paths != null && paths.length > 0) {
					scanDirsForRecords(context, paths, orgName);
					scanCustomPaths(paths, orgName);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 遍历默认目录查找下载记录文件夹
	 */
	private static void scanDirsForRecords(Context context, String[] paths, String orgName) {
		for (String path : paths) {
			File downloadDir = new File(path + File.separator + "Android/data/" + context.getPackageName() + "/files/");
			recoverFromDir(downloadDir, orgName);
		}
	}

	/**
	 * 从指定的目录中开始恢复下载记录
	 */
	private static void recoverFromDir(File dir, String orgName) {
		if (!dir.exists()) {
			return;
		}
		File[] files = dir.listFiles();
		if (files == null || files.length == 0) {
			return;
		}

		// Expected layout is root/courseId/videoDir/videofile.mp4; each visible first-level
		// directory name becomes cwID.
		for (File cwDir : files) {
			String cwID = cwDir.getName();
			if (cwDir.isDirectory() && !cwDir.isHidden()) {
				// 下一级目录名由videoid和pos组成
				File[] files2 = cwDir.listFiles();
				for (File cwLevelId : files2) {
					if (!cwLevelId.isDirectory() || cwLevelId.isHidden()) {
						continue;
					}
					String videoId;
					int pos = 0;
					// A five-character name splits into a four-character videoId and a one-digit
					// pos, so "12343" gives videoId "1234" and pos 3. A non-digit last character
					// leaves pos at 0. Names of any other length are used whole, with pos 0.
					if (!StringUtils.isEmpty(cwLevelId.getName()) && cwLevelId.getName().length() == 5) {
						videoId = cwLevelId.getName().substring(0, 4);
						try {
							pos = Integer.parseInt(cwLevelId.getName().substring(4));
						} catch (NumberFormatException e) {
							e.printStackTrace();
						}
					} else {
						videoId = cwLevelId.getName();
					}
					File videoFile = new File(cwLevelId, "videofile.mp4");
					if (videoFile.exists()) {
						// The file length is passed for both size arguments, along with the
						// constant 1.
						CacheDao.insertDownload(cwID, videoId, pos, orgName, 1, cwLevelId.getAbsolutePath(),
								videoFile.length(), videoFile.length());
						Logger.info("DownloadRecovery", "从文件恢复下载记录" + "cwID=" + cwID + ",videoid=" + videoId);
					}
				}
			}
		}
	}

	/**
	 * 从用户自定义目录下获取下载记录文件夹
	 */
	private static void scanCustomPaths(String[] paths, String orgName) {
		ConfigManager mConfigManager = ConfigManager.getInstance();
		// The configured relative path is joined to each root the same way as the default folder.
		String downloadPath = mConfigManager.getProperties().getProperty("downloadpath");
		for (String path : paths) {
			File dir = new File(path + File.separator + downloadPath);
			recoverFromDir(dir, orgName);
		}
	}

}
