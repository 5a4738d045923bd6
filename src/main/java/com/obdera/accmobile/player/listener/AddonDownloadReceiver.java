/*
 * Reacts to broadcasts about downloading and installing the playback-speed plugin, keyed by the
 * integer cmd extra. It clears the downloading and install-pending flags in DownloadPrefs as the
 * process ends. It shows toasts for the failure, installing and already-installed states. Codes
 * not listed in the switch are ignored.
 */
package com.obdera.accmobile.player.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.obdera.accmobile.app.prefs.DownloadPrefs;
import com.obdera.classroom.cwarepackage.util.CwarePluginPathUtil;
import com.obdera.framework.util.FileUtil;
import com.obdera.framework.util.ToastUtil;

import java.io.File;

/**
 * 视频播放页面，下载变速插件广播接收处理类
 *
 */
public class AddonDownloadReceiver extends BroadcastReceiver {
	private Context context;

	@Override
	public void onReceive(Context context, Intent intent) {
		// A missing cmd extra defaults to -1, so it is handled as a download failure.
		int state = intent.getIntExtra("cmd", -1);
		switch (state) {
		case -1:// 下载失败
			DownloadPrefs.getInstance().setPluginDownloading(false);
			ToastUtil.showToast(context, "下载失败");
			break;

		// Success clears both flags but shows no toast, unlike the already-installed case.
		case 8:// 安装成功
			DownloadPrefs.getInstance().setPluginDownloading(false);
			DownloadPrefs.getInstance().setPluginInstallPending(false);
			clearInstallState();
			break;
		case 11:// 正在安装
			ToastUtil.showToast(context, "正在安装变速插件");
			break;
		case 12:// 安装失败
			// On install failure, the downloaded libarm.so under the plugin directory is deleted.
			// Any exception is only printed, so the failure toast below still appears.
			try {
				DownloadPrefs.getInstance().setPluginDownloading(false);
				// 安装失败，则删除已下载的插件
				String val = CwarePluginPathUtil.getPluginPath(context);
				String localPath = val + File.separator
						+ "libarm.so";
				FileUtil.deleteFile(localPath);
			} catch (Exception e) {
				e.printStackTrace();
			}
			ToastUtil.showToast(context, "安装变速插件失败，请重试！");
			break;
		case 13:// 已安装
			DownloadPrefs.getInstance().setPluginDownloading(false);
			DownloadPrefs.getInstance().setPluginInstallPending(false);
			ToastUtil.showToast(context, "已安装变速插件");
			break;
		}
	}

	private void clearInstallState() {
	}
}
