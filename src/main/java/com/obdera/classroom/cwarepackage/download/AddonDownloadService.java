/*
 * Downloads libarm.so and copies it into a directory named by the caller, reporting through
 * broadcasts on the com.obdera.libarm.downlaod action with a cmd extra: 5 progress, 11 downloaded,
 * 8 installed, -1 failed. onStartCommand installs directly when libarm.so already sits in libDir,
 * or else starts a LibArmDownloadTask thread whose downloader is given the service handler. On
 * what 11 the handler renames the .tp file and starts LibArmInstallThread. The running flag,
 * shared with these helpers, makes later start commands no-ops until the run ends.
 */
package com.obdera.classroom.cwarepackage.download;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import app.download.path.DownloadPathHelper;

import com.obdera.framework.log.Logger;
import com.obdera.framework.util.FileUtils;
import com.obdera.framework.util.StorageUtils;
import com.obdera.framework.util.StringUtils;

import java.io.File;
import java.util.Map;

/**
 * 下载libarm.so库并复制到Vitamio指定目录的Service
 */
public class AddonDownloadService extends Service {
	Context context;
	String libDir;
	String libArmPath;
	/**
	 * Posts what -1 to the handler whenever the network stops meeting the download conditions,
	 * which ends the run.
	 */
	private BroadcastReceiver networkReceiver = new NetworkChangeReceiver(this);
	boolean running = false;
	AddonProgressHandler handler;
	ProgressDownloadTask downloader;
	@Override
	public void onCreate() {
		super.onCreate();
		context = this;
		handler = new AddonProgressHandler();
		// Resolved once per service instance; if empty or unavailable, every start command reports
		// failure.
		libDir = DownloadPathHelper.getAvailableDownloadPath(null);
		IntentFilter networkFilter = new IntentFilter();
		//监听网络变化的广播
		networkFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(networkReceiver, networkFilter);
	}
	
	@Override
	public void onDestroy() {
		if(downloader != null){
			downloader.setPaused(true);
		}
		unregisterReceiver(networkReceiver);
		networkReceiver = null;
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// running is set before the extra is checked, so a start without vitamioLibARMPath still
		// blocks later starts until the flag is reset.
		if(!running && intent != null){
			running = true;
			//启动download任务
			if(intent.hasExtra("vitamioLibARMPath")){
				libArmPath = intent.getStringExtra("vitamioLibARMPath");
				if(!StringUtils.isNotEmpty(libDir) || !StorageUtils.isStorageAvailable(libDir)){
					//如果指定下载目录不可用
					if(downloader != null){
						downloader.setPaused(true);
					}
					Intent broadcast = new Intent();
					broadcast.setAction("com.obdera.libarm.downlaod");
					broadcast.putExtra("cmd", -1);
					broadcast.putExtra("msg", "存储卡空间不足"); 
					sendBroadcast(broadcast);
					running = false;
					stopSelf();
				}else{
					//如果指定下载路径下没有文件，执行下载任务
					File libArmFile = new File(libDir, "libarm.so");
					if(!libArmFile.exists()){
						downloadLibArm();
					}else{
						//如果libarm.so文件存在，则复制到vitamio指定的目录
						installLibArm();
					}
				}
			}
		}
		return super.onStartCommand(intent, flags, startId);
	}

	private void downloadLibArm(){
		new Thread(new LibArmDownloadTask(this)).start();
	}
	
	/**
	 * 拷贝下载到本地的libarm.so到Vitamio指定的路径
	 */
	private void installLibArm() {
		new LibArmInstallThread(this).start();	
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	/**
	 * Created in onCreate on the main thread, so messages posted from the download and network
	 * threads are handled there.
	 */
	class AddonProgressHandler extends Handler{

		private AddonProgressHandler() {
		}

		@Override
		public void handleMessage(Message msg) {
			Intent intent = new Intent();
			@SuppressWarnings("unchecked")
			Map<String, Object> map = (Map<String, Object>)msg.obj;
			switch (msg.what) {
			//下载中
			case 5:
				String percent = String.valueOf(map.get("percent"));
				// 发送广播更新UI
				intent.setAction("com.obdera.libarm.downlaod");
				intent.putExtra("cmd", 5);
				intent.putExtra("percent",percent);
				Logger.info("Addon", percent);
				sendBroadcast(intent);
				break;
			case 11:
				//下载完成
				intent.setAction("com.obdera.libarm.downlaod");
				intent.putExtra("cmd", 11);
				sendBroadcast(intent);
				//拷贝到vitamio目录
				String tempPath = libDir+File.separator+"libarm.so";
				// Installation starts only when the rename succeeds; otherwise the service stays
				// running after the cmd 11 broadcast.
				if(FileUtils.renameFile(tempPath+".tp",tempPath)){
					installLibArm();
				}
				break;
			case -1:
				//下载过程中出现错误
				if(downloader != null){
					downloader.setPaused(true);
				}
				//发送错误广播
				intent.setAction("com.obdera.libarm.downlaod");
				intent.putExtra("cmd", -1);
				sendBroadcast(intent);
				running = false;
				stopSelf();
				break;
			}
		}
	
	}
}
