package pay.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ApkInstaller {
	/**
	 * 安装raw目录下的APK.
	 * @param context 运用程序上下文
	 * @param rawId APK文件的rawId
	 */
	public static void installFromRawResource(Context context, int rawId){
		// 调用生成InputStream
		InputStream inputStream = context.getResources().openRawResource(rawId);
		// Apk的临时file路径
		String filePath = context.getCacheDir().getAbsolutePath() + "/temp.apk";
		// 将inputStream写入target
		// 先拷贝，之后安装
		copyStream(inputStream, filePath);
		// 安装
		installApk(context, filePath);
	}

	/**
	 * 将InputStream写到指定的位置
	 * @param inputStream
	 * @param target 目标文件路径
	 * @return 执行结果
	 */
	public static boolean copyStream(InputStream inputStream, String target) {
		// A null stream or a null path returns false without touching the filesystem.
		if (inputStream == null || target == null) {
			return false;
		}
		boolean copied = false;
		int bytesRead = 0;
		byte[] buffer = new byte[1024];
		try{
			File file = new File(target);
			// The return value is ignored; if the file already exists, FileOutputStream truncates
			// it.
			file.createNewFile();
			FileOutputStream fos = new FileOutputStream(file);
			// Stops on a read of 0 or -1.
			while ((bytesRead=inputStream.read(buffer)) > 0) {
				fos.write(buffer, 0, bytesRead);
			}
			// If write throws, fos is never closed. Only the input stream is closed again in
			// finally.
			fos.close();
			inputStream.close();
			copied = true;
		} catch (FileNotFoundException e) {
			Log.e("ApkInstaller", e.toString());
		} catch (IOException e) {
			Log.e("ApkInstaller", e.toString());
		} finally {
			if (inputStream != null){
				try{
					inputStream.close();
				} catch (IOException e) {
					Log.e("ApkInstaller", e.toString());
					// 关闭失败时也视为失败
					copied = false;
				}
			}
		}
		return copied;
	}

	/**
	 * 安装位于路径apkFile的apk文件
	 * @param apkFile Apk完整路径
	 */
	public static void installApk(Context context, String apkFile) {
		// The installer runs in another process and must be able to read the file in the app's
		// cache directory. exec is not waited on, so the chmod may still be running when the
		// intent fires.
		runChmod("644", apkFile); // 改文件的读写权限
		Intent installIntent = new Intent(Intent.ACTION_VIEW);
		// Needed because the context passed in may not be an Activity.
		installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		installIntent.setDataAndType(Uri.parse("file://" + apkFile),
				"application/vnd.android.package-archive");
		//启动安装服务//
		context.startActivity(installIntent);
	}

	/**
	 * 用Shell，调用Runtime.getRuntime().exec()改权限
	 * @param arg 权限值
	 * @param path 待改文件路径
	 */
	public static void runChmod(String arg, String path) {
		// An array form is used so exec does not split the path on spaces.
		String[] cmd = new String[] { "chmod", arg, path }; // 修改文件权限
		Runtime runtime = Runtime.getRuntime();
		try {
			runtime.exec(cmd);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
