/*
 * Keeps one process-wide read-write SQLiteDatabase for a database file named by configuration, and
 * places that file in the app's private files directory before opening it. getDatabase first
 * imports a copy left on external storage under the configured folder, copying it over the private
 * file and deleting the source. It then closes any handle and calls initDatabase, which points
 * dirPath at the private directory, copies the file from assets when it is absent there, and opens
 * it. The instance and its fields are shared by all callers, and context must be non-null before
 * getDatabase or initDatabase runs.
 */
package com.obdera.framework.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.obdera.framework.log.Logger;
import com.obdera.framework.util.ConfigManager;
import com.obdera.framework.util.FileUtils;
import com.obdera.framework.util.StorageUtils;
import com.obdera.framework.util.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * <b>类描述：<b><br>
 * 数据库打开器，建议使用单例模式调用。<br>
 */
public class DatabaseOpener {
	private static String TAG = "DBHelper";
	/**
	 * 上下文
	 */
	protected Context context;
	/**
	 * 数据库路径，基于Environment.getExternalStorageDirectory()。
	 */
	protected String dbPath;
	/**
	 * Directory of the file being prepared; getDatabase sets it to the external folder first and
	 * initDatabase then resets it to the private files directory, so the later helpers work on the
	 * private copy.
	 */
	protected String dirPath;
	/**
	 * 本单例模式的实例
	 */
	private static DatabaseOpener instance = null; //必须是static的
	
	/**
	 * 数据库名称
	 */
	protected String dbName = "chinaacc.db";
	/**
	 * 目标数据库实例
	 */
	protected SQLiteDatabase database = null;
	
	/**
	 * 单例模式，私有的构造方法
	 */
    private DatabaseOpener()
    {
        // When the properties exist, both fields come from them; a missing key yields null and
        // replaces the default name.
        Properties p = ConfigManager.getInstance().getProperties();
        if (p != null) {
            dbPath = p.getProperty("dbpath");
            dbName = p.getProperty("dbname");
        }
    }
	
	//单例模式，公有的获取方法（无参数）
	public static DatabaseOpener getInstance() {
        // Created lazily on the first call, with no locking.
        if (null == instance) {
			instance = new DatabaseOpener(); //单例模式，确保只有一个实例
        }

		return instance;
	}
	
	/**
	 * 关闭数据库
	 * 
	 */
	private void closeDatabase() {
		try {
			if (database != null && database.isOpen()) {
				Logger.error(TAG, "close db");
				database.close();
				// Cleared only when the handle was open; a non-null closed handle stays and is
				// replaced on the next open.
				database = null;
				Logger.info(TAG, "已关闭数据库!");
			}
		} catch (Exception e) {
			e.printStackTrace();
			Logger.error(TAG, e.toString());
		}
	}
	
	/**
	 * 从assets目录下将数据库拷贝至指定目录
	 * 
	 * @return 执行结果，true：执行成功；false：执行失败
	 */
	private boolean copyFromAssets()
	{
		Logger.warn(TAG, "开始从assets拷贝数据库!");
		boolean result = false;
		FileOutputStream fos = null;
		InputStream is = null;

		try {
			if (StringUtils.isNotEmpty(dirPath))
			{
				String targetPath = dirPath + File.separator + dbName;
				String privateCopyPath = context.getFilesDir().getAbsolutePath() + File.separator + dbName;
				// Prefers an existing private copy when copying to another directory; when reached
				// through initDatabase, dirPath already is the files directory, so the two paths
				// match and the asset is read.
				if (!privateCopyPath.equals(targetPath) && (new File(privateCopyPath)).exists()) //私有目录下已有另一份数据库时优先使用它
				{
					is = new FileInputStream(privateCopyPath);
				}
				else
				{
					is = context.getResources().getAssets().open(dbName);
				}

				// FileOutputStream truncates any existing target file before the copy.
				fos = new FileOutputStream(targetPath);
				byte[] buffer = new byte[7 * 1024];
				int count;

				// read returns -1 at end of stream, which ends the loop; each pass moves at most
				// 7168 bytes.
				while ((count = is.read(buffer)) > 0)
				{
					fos.write(buffer, 0, count);
				}

				fos.close();
				result = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			Logger.warn(TAG, "从assets拷贝数据库失败!");
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return result;
	}
	
	/**
	 * 准备数据库，拷贝至指定目录（dirPath）
	 * 
	 * @return 执行结果，true：准备就绪；false：准备失败
	 */
	private boolean prepareDatabase()
	{
		boolean result = false;

		if (StringUtils.isNotEmpty(dirPath))
		{
			File file = new File(dirPath + File.separator + dbName);
			
			// An existing file is used as it is and never refreshed from assets.
			if (file.exists())
			{
				result = true;
			}
			else
			{
				if (copyFromAssets())
				{
					result = true;
				}
			}
		}

		return result;
	}
	
	/**
	 * 以读写模式打开数据库实例
	 * 
	 * @return 目录为空时返回false，否则返回true
	 */
	private boolean openDatabase()
	{
		if (StringUtils.isEmpty(dirPath))
		{
			return false;			
		}
		
		String path = dirPath + File.separator + dbName;

		// Reuses an open writable handle; a closed or read-only one is closed and reopened.
		if (database != null && database.isOpen() && database.isReadOnly() == false)
		{
			return true;
		}

		if (database != null)
		{
			closeDatabase();
		}

		Logger.error(TAG, "open db");
		// Throws SQLiteException if the file cannot be opened; getDatabase catches it, but a
		// direct initDatabase call does not.
		database = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
		Logger.info(TAG, "从私有目录以读写模式打开数据库实例" + path);
		return true;
	}
	
	//公有的打开方法（用以初始化数据库）
	public SQLiteDatabase getDatabase() {
		// Same reuse rule as openDatabase; any other state runs the import and a full
		// reinitialisation.
		if (database != null && database.isOpen() && database.isReadOnly() == false)
		{
			return database;
		}
		
		// 1.若存储卡（U盘）可用
		try {
			if (StorageUtils.isExternalStorageAvailable()) {
				// Example: with dbpath "data" the folder is the external storage root followed by
				// /data, and the import looks for the database file inside it.
				dirPath = Environment.getExternalStorageDirectory()
					+ File.separator + dbPath;
				FileUtils.createDirectory(dirPath);

				// 根据存储卡目录下是否直接有目标数据库来判断是否拷贝
				File newFile = new File(dirPath + File.separator
					+ dbName);
				if (newFile.exists()) { // 从存储卡拷贝到私有目录
					String targetPath = context.getFilesDir().getAbsolutePath()
						+ File.separator + dbName;
					String sourcePath = dirPath + File.separator
						+ dbName;
							// The copy replaces the private database file; deleting the source
							// afterwards stops the next call from importing it again, and a failed
							// copy keeps the source for a later try.
							if (copyFile(sourcePath, targetPath)) {
								Logger.error(TAG, "拷贝db从存储卡到私有目录成功");
						FileUtils.deleteFile(sourcePath);
							} else {
								Logger.error(TAG, "拷贝db从存储卡到私有目录失败");
							}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// 2.关闭并重新初始化数据库
		try {
			closeDatabase();
			// Runs even when the import step failed, so the private file or the asset still
			// provides a database.
			initDatabase();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Only logs; callers receive null or a closed handle and must check.
		if (database == null || database.isOpen() == false) {
			Logger.error(TAG, "数据库实例为空或未打开");
		}

		return database;
	}

	/**
	 * 初始化数据库
	 * 
	 */
	public void initDatabase() {
		// 1.私有目录
		dirPath = context.getFilesDir().getAbsolutePath();
		closeDatabase();
		// Returns false when the file is absent and the asset copy fails, which leaves database
		// null.
		if (prepareDatabase()) // 拷贝至私有目录
		{
			openDatabase();
		}

		// 记录日志
		if (database != null && database.isOpen()) {
			Logger.info(TAG, "已打开data数据库实例");
		}
	}

	/**
	 * 复制或备份文件
	 *
	 * @param sourcePath
	 *            要复制的文件路径
	 * @param saveDir
	 *            目标文件路径
	 * @return 返回文件是否复制成功
	 */
	private boolean copyFile(String sourcePath, String saveDir) {
		FileInputStream inputStream = null;
		FileOutputStream outputStream = null;

		try {
			// Returns false without copying when the source is empty, missing or the same path as
			// the target, which avoids truncating a file onto itself.
			if (StringUtils.isNotEmpty(sourcePath)
				&& !saveDir.equals(sourcePath)
				&& new File(sourcePath).exists()) {
				inputStream = new FileInputStream(sourcePath);
				outputStream = new FileOutputStream(saveDir);
				int count;
				byte[] buffer = new byte[7 * 1024];

				while ((count = inputStream.read(buffer)) > 0) {
					outputStream.write(buffer, 0, count);
				}

				// Streams are closed here and again in finally; a second close has no effect on
				// file streams.
				outputStream.close();
				inputStream.close();

				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			Logger.warn(TAG, "备份数据库失败!");
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			if (outputStream != null) {
				try {
					outputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return false;
	}
}
