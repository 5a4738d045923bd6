/*
 * An Activity with no title bar that reads a download URL, a message and a title from the Intent
 * that started it, then shows an update dialog. The dialog's listeners call back into it. The
 * update button runs startDownload, which hands the URL and title to UpdateDownAppService above
 * GINGERBREAD_MR1 and opens the URL in a browser on older levels. Cancelling the dialog or
 * pressing the other button only finishes the activity.
 */
package com.obdera.jpush.update;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.Window;

public class DownLoadDailog extends Activity {
	private String message;
	private String title;
	private String downloadUrl;
	/**
	 * Computed once when the class loads, so every instance in one process shares the same
	 * timestamped name.
	 */
	private static String apkFileName = System.currentTimeMillis() + "_.apk";
	
	private void readIntent() {
		Intent intent = getIntent();
		downloadUrl = intent.getStringExtra("NOTIFICATION_URI");
		message = intent.getStringExtra("NOTIFICATION_MESSAGE");
		title = intent.getStringExtra("NOTIFICATION_TITLE");
		
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A window feature has to be requested before any content is added, so this comes before
		// the dialog is built.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		readIntent();
		showUpdateDialog(message);   //显示更新对话框，并可点击更新按钮进行下载
		
	}

	@TargetApi(14)
	private void showUpdateDialog(String message) {
		// A missing message becomes empty text, so the dialog body is blank instead of being built
		// from null.
		if (message == null)
			message = "";
		AlertDialog.Builder builder = null;
		// The dialog theme is chosen by API level, because the themed Builder constructor only
		// exists from HONEYCOMB on.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			// Android 4.0
			builder = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// Android 3.0
			builder = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_DARK);
		} else {
			// Android 2.3 and 2.2
			builder = new AlertDialog.Builder(this);
		}
		builder.setCancelable(true);
		// 如果对话框取消,退出更新
		builder.setOnCancelListener(new FinishOnCancelListener(this));
		builder.setTitle("升级提醒");
		builder.setMessage(Html.fromHtml(message));
		builder.setPositiveButton("马上更新", new UpdateOnClickListener(this));
		builder.setNegativeButton("以后再说", new FinishOnClickListener(this));
		builder.create().show();
	}

	private void openBrowser(String downloadUrl2) {
		Uri r;
		Intent i = new Intent();
		i.setAction(Intent.ACTION_VIEW);
		try {
			r = Uri.parse(downloadUrl2);
		} catch (Exception e) {
			// 获取下载链接为非法字符
			e.printStackTrace();
			// If the link cannot be parsed, nothing is opened.
			return;
		}
		i.setData(r);
		startActivity(i);
	}

	
	/**
	 * Package-private so that UpdateOnClickListener can call it; that listener finishes the
	 * activity right afterwards.
	 */
	final void startDownload() {
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
			Intent service = new Intent(getApplicationContext(),UpdateDownAppService.class);
			service.putExtra("title", title);
			service.putExtra("url", downloadUrl);
			startService(service);
		} else {
			// android 2.2
			// 直接通过浏览器下载
			openBrowser(downloadUrl);
		}

	}


}
