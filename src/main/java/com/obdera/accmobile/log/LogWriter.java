/*
 * Appends timestamped lines to a per-app text log on external storage while the record-log
 * preference is on. writeLog checks the preference, writeLine reopens the file through prepareFile
 * before each line, and prepareFile rotates the file by renaming it with a time suffix once it
 * reaches the size limit.
 */
package com.obdera.accmobile.log;

import android.content.pm.PackageInfo;
import android.os.Environment;

import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.util.ConfigManager;
import com.obdera.framework.util.PackageInfoUtil;
import com.obdera.framework.util.SeekTask;
import com.obdera.framework.util.StorageUtils;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;

public class LogWriter {
	private FileWriter writer = null;
	private String logName;
	private String logPath;
	private static LogWriter instance;

	public static LogWriter getInstance() {
		if (instance == null) {
			instance = new LogWriter();
		}
		return instance;
	}

	/**
	 * 日志文件时间点
	 */
	private String currentTimeString() {
		Date dt = new Date();// 得到当前的时间
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String filename = df.format(dt);// 将当前时间格式化为年月日时分秒
		return filename;
	}

	public void writeLine(String msg) {
		// If preparation returns early, writer keeps whatever an earlier call opened, so the line
		// is dropped only while writer is still null.
		prepareFile();
		if (writer != null) {
			try {
				// Each line is the bracketed time prefix, then the message and a newline, flushed
				// at once.
				writer.write(timeFormat.format(new Date()));
				writer.write(msg);
				writer.write('\n');
				writer.flush();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	private static final SimpleDateFormat timeFormat = new SimpleDateFormat("[yyyy-MM-dd HH:mm:ss] ");

	public void writeLog(String tag, String msg) {
		try {
			if (AppPreferences.getInstance().isRecordlog()) {
				// Tag and message are joined with no separator.
				writeLine("" + tag + "" + msg);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 准备文件
	 */
	public void prepareFile() {
		boolean flag = SeekTask.isReady();
		if (!flag) {
			return;
		}
		if (!StorageUtils.isAvailable()) {
			return;
		}

		Properties pro = ConfigManager.getInstance().getProperties();
		String basepath = pro.getProperty("basepath");
		String externalDir = Environment.getExternalStorageDirectory().getAbsolutePath();
		// The directory is the external storage root plus the "basepath" config property, and the
		// file inside it is named <package>.recordlog.txt.
		String basePath = externalDir + File.separator + basepath;

		// 准备文件名
		PackageInfo bugpkginfo = PackageInfoUtil.getPackageInfo(BaseVolleyApplication.appContext);
		String logname = bugpkginfo.packageName;
		this.logName = logname + ".recordlog";

		if (!StorageUtils.createDir(basePath)) {
			return;
		}

		try {
			// 文件操作
			String apkPath = basePath + File.separator + logName;
			File file = new File(apkPath + ".txt");
			// 已有文件
			if (file.exists()) {
			} else {
				// 首次创建
				file.createNewFile();
			}

			// 500 MiB, i.e. 524,288,000 bytes.
			final long logSize = 1024L * 1024L * 500L;
			if (file.length() < logSize) {
				logPath = file.getAbsolutePath();
				writer = new FileWriter(logPath, true);
				System.out.println("已创建并打开日志文件");
			} else {
				String filePath = apkPath + currentTimeString() + ".txt";
				// 日志文件
				boolean isNewFile = file.renameTo(new File(filePath));
				if (isNewFile) {
					System.out.println("日志已满，已重命名日志文件" + filePath);
					prepareFile();
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
