/*
 * A Service that downloads an APK through the system DownloadManager and shows its progress in its
 * own notification. onCreate registers a completion receiver and a progress observer, and
 * onDestroy unregisters both. onStart builds a Wi-Fi-only request into the public Downloads folder
 * and enqueues it unless the same URL is already running. It opens the URL in a browser instead
 * when the folder is unusable or enqueueing throws. enqueueDownload creates the notification
 * builder and manager that updateProgress uses, so it must run first.
 */
package com.obdera.jpush.update;

import android.annotation.TargetApi;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.Toast;

import com.obdera.jpush.R;

import java.io.File;

public class UpdateDownAppService extends Service {
	/**
	 * Package-private so that DownloadProgressObserver can filter its query on this id.
	 */
	long downloadId;
	/**
	 * Set in onStart; the observer reads it directly, so it depends on onStart having run.
	 */
	DownloadManager downloadManager;
	String fileName;
	private String title;
	private NotificationManager notificationManager;
	private NotificationCompat.Builder notificationBuilder;
	BroadcastReceiver downloadReceiver = new DownloadCompleteReceiver(this);
	/**
	 * The Handler is created when the service is constructed, so it binds to that thread and
	 * onChange is delivered there.
	 */
	ContentObserver downloadObserver = new DownloadProgressObserver(this,new Handler());
	@Override
	public void onCreate() {
		super.onCreate();
		IntentFilter mIntentFilter;
		mIntentFilter = new IntentFilter();
		mIntentFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
		this.registerReceiver(downloadReceiver, mIntentFilter);
		// The true flag also watches descendant URIs, so a change to any single download row
		// reaches the observer.
		getContentResolver().registerContentObserver(Uri.parse("content://downloads/my_downloads"),true, downloadObserver);

	}

	
	@Override
	public void onDestroy() {
		if (downloadReceiver != null) {
			this.unregisterReceiver(downloadReceiver);
		}
		if (downloadObserver != null) {
			getContentResolver().unregisterContentObserver(downloadObserver);
		}
		super.onDestroy();
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		// With no Intent there is no URL to fetch, so the service stops itself.
		if (intent == null) {
			stopSelf();
			return;
		}
		title=intent.getStringExtra("title");
		String downloadUrl = intent.getStringExtra("url");
		
		downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
		/*
		 * 创建下载请求
		 */
		Uri parse = Uri.parse(downloadUrl);
		DownloadManager.Request request = new DownloadManager.Request(parse);
		// Only Wi-Fi is allowed as the network for this download.
		request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
		// 是否允许漫游网络下载
		request.setAllowedOverRoaming(false);
		request.setMimeType("application/vnd.android.package-archive");
		if(Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1){
			// The system's own notification is hidden because the service posts its own progress
			// notification; VISIBILITY_HIDDEN needs this API level.
			request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
		}
		request.setVisibleInDownloadsUi(true);
		File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
		// Goes ahead when Downloads already exists as a directory or can be created. Because &&
		// binds tighter than ||, mkdirs is only tried when that first test fails.
		if (file.exists() && file.isDirectory()||
				file.mkdirs() ) {
			// A fresh millisecond timestamp name keeps a new download from overwriting an earlier
			// file.
			fileName = System.currentTimeMillis()+".apk" ;
			request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
			request.setTitle(title);
			// When a running download already has the same URI, it shows a toast instead of
			// enqueueing a second copy.
			if(!isDownloading(parse)){
				try {
					enqueueDownload(title, request);
				} catch (Exception e) {
					openInBrowser(downloadUrl);
					stopSelf();
				}
			}else{
				Toast.makeText(getApplicationContext(), "正在下载", Toast.LENGTH_SHORT).show();
				
			}
			
		}else{
			openInBrowser(downloadUrl);
			stopSelf();
		}
	}
	
	/**
	 * 打开apk
	 */
	final void openApk(Uri apkPath) {
		Intent intent;
		try {
			// 通过Action方式进行安装
			intent = new Intent(Intent.ACTION_VIEW);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setDataAndType(apkPath,
					"application/vnd.android.package-archive");
			startActivity(intent);
		} catch (Exception e1) {
			e1.printStackTrace();
		}

	}

	@Override
	public IBinder onBind(Intent intent) {
		// The service is only ever started, so binding is refused by returning null.
		return null;
	}
	
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	private boolean isDownloading(Uri uri){
		DownloadManager.Query query = new DownloadManager.Query();
		/**
		 * 
		 *下载状态，其值是STATUS_PAUSED、STATUS_PENDING、STATUS_RUNNING或STATUS_SUCCESSFUL中的一个。
		 */
		query.setFilterByStatus(DownloadManager.STATUS_RUNNING);
		Cursor cursor = downloadManager.query(query);
		if(cursor == null ){
			return false;
		}
		
		cursor.moveToFirst();
		boolean isDowning = false;
		while(!cursor.isAfterLast()){
			String string = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_URI));
			if(Uri.parse(string).equals(uri)){
				isDowning = true;
				break;
			}
			cursor.moveToNext();
		}
		cursor.close();
		Log.v("DOWN", String.format("%s is downloading.return %s.",uri.toString(),String.valueOf(isDowning)));
		return isDowning;
	}
	
	
	/**
	 * Does nothing until enqueueDownload has created the notification manager.
	 */
	protected void cancelNotification(){
		if(notificationManager != null){
			notificationManager.cancel(123123120);
		}
	}
	
	 /**
     * 创建新的下载，并显示客户端通知
     */
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public void enqueueDownload(String notificationTitle,DownloadManager.Request request){
    	
    	// Enqueues first, so downloadId is set before observer callbacks filter on it. Then it
    	// posts an indeterminate progress notification under the id that updateProgress and
    	// cancelNotification reuse.
    	downloadId = downloadManager.enqueue(request);
        notificationBuilder= new NotificationCompat.Builder(this);
        notificationBuilder.setAutoCancel(true)
        .setContentTitle(notificationTitle)
        .setProgress(100,0,true)  
        .setSmallIcon(R.drawable.ic_launcher); 
        Notification notification = notificationBuilder.build();
        notificationManager =(NotificationManager) getSystemService(Service.NOTIFICATION_SERVICE);
        notificationManager.notify(123123120, notification);  
    }
    
    /**
     * Switches to a determinate bar with a maximum of 100, so progress is a percentage. The
     * builder and manager are null until enqueueDownload runs.
     */
    public void updateProgress(int progress){
    	notificationBuilder.setProgress(100,progress,false); 
    	notificationManager.notify(123123120, notificationBuilder.build());
    }
	 
	/**
	 * Works like the activity's openBrowser, but adds FLAG_ACTIVITY_NEW_TASK, which starting an
	 * activity from a Service requires. It shows a toast when no app can open the link.
	 */
	private void openInBrowser(String downloadUrl2) {
		Uri r;
		Intent i = new Intent();
		i.setAction(Intent.ACTION_VIEW);
		try {
			r = Uri.parse(downloadUrl2);
		} catch (Exception e) {
			// 获取下载链接为非法字符
			e.printStackTrace();
			return;
		}
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		i.setData(r);
		try {
			startActivity(i);
		} catch (Exception e) {
			// 没有可打开链接的浏览器
			Toast.makeText(getApplicationContext(), "未安装浏览器", Toast.LENGTH_SHORT).show();
		}
	}
	
}
