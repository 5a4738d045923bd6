/*
 * Download-settings screen that shows the download folder and the import (zip) folder with their
 * total and free space, plus two checkboxes read from DownloadSettings. initVariables seeds
 * downloadPath from the saved settings. initData then checks the download folder on disk; if the
 * resolved path is blank or missing, it falls back to an external-storage path built from the
 * "downloadpath" config key, saves that path and tells the user in a dialog. Clicks on the path
 * rows, the checkboxes and the cache row go to separate listener classes that hold this activity.
 * A result code of 200 refreshes only the zip path view.
 */
package com.obdera.accmobile.personal.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;

import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.jijiao.view.LoadingDialog;
import com.obdera.framework.util.ConfigManager;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.ToastUtils;

import java.io.File;
import java.util.Properties;

import com.obdera.framework.log.Logger;
import com.obdera.framework.util.StorageUtils;
import app.download.model.DownloadSettings;
import app.media.DownloadPathResolver;
import app.session.ErrorLogUploader;

public class SettingDownloadMore extends BaseModelActivity {
	private RelativeLayout pathSettingLayout;
	private RelativeLayout zipPathSettingLayout;
	private RelativeLayout downloadPathLayout;
	private RelativeLayout cacheLayout;
	private CheckBox wifiOnlyCheck;
	private CheckBox autoDownloadCheck;
	private TextView pathText;
	private TextView zipPathText;
	private TextView totalSizeText;
	private TextView availableSizeText;
	private TextView zipTotalSizeText;
	private TextView zipAvailableSizeText;
	/**
	 * Package-private, like pathList, handler and appContext, so other classes in this package can
	 * reach it.
	 */
	String downloadPath;
	private LoadingDialog loadingDialog;
	String[] pathList;
	Handler handler = new RestoreResultHandler(this);
	Context appContext;

	/**
	 * Copies the two stored flags into the boxes: isDownloadCheck drives the auto-download box and
	 * isThreadCheck drives the wifi-only box.
	 */
	private void refreshCheckBoxes() {
		DownloadSettings.getInstance();
		if (DownloadSettings.getInstance().isDownloadCheck()) {
			autoDownloadCheck.setChecked(true);
		} else {
			autoDownloadCheck.setChecked(false);
		}

		DownloadSettings.getInstance();
		if (DownloadSettings.getInstance().isThreadCheck()) {
			wifiOnlyCheck.setChecked(true);
		} else {
			wifiOnlyCheck.setChecked(false);
		}
	}

	final void openPathSelector() {
		// Without an SD card the picker is not opened, and a long toast is shown instead.
		if (!StorageUtils.isSdCardAvailable()) {
			ToastUtils.showLong(activity, "SD卡不可用！");
			return;
		}
		// The picker is started with request code 200, while onActivityResult compares resultCode,
		// not requestCode, against 200.
		startActivityForResult(new Intent(activity, PathActivity.class), 200);
	}

	/**
	 * Same as {@link #openPathSelector()}.
	 */
	final void openPathPicker() {
		openPathSelector();
	}

	@Override
	protected void findViews() {
		autoDownloadCheck = (CheckBox) findViewById(R.id.auto_download_check);
		wifiOnlyCheck = (CheckBox) findViewById(R.id.cb_download_switch);
		downloadPathLayout = (RelativeLayout) findViewById(R.id.ll_download_path);
		totalSizeText = (TextView) findViewById(R.id.avaliable_memory_total);
		availableSizeText = (TextView) findViewById(R.id.avaliable_memory);
		pathText = (TextView) findViewById(R.id.path_edit_text);
		zipPathText = (TextView) findViewById(R.id.path_zip_edit);
		zipTotalSizeText = (TextView) findViewById(R.id.zip_avaliable_memory_total);
		zipAvailableSizeText = (TextView) findViewById(R.id.zip_avaliable_memory);
		cacheLayout = (RelativeLayout) findViewById(R.id.download_clear_cache_layout);
		pathSettingLayout = (RelativeLayout) findViewById(R.id.path_edit_rela);
		zipPathSettingLayout = (RelativeLayout) findViewById(R.id.zip_edit_rela);
		titleBar.getTitle_text().setText("更多下载设置");
		titleBar.getRight_button().setVisibility(View.GONE);
		titleBar.getLeft_button().setOnClickListener(new DownloadMoreCloseListener(this));// 左头标按钮监听
		// Must come after both checkboxes are found, because it dereferences them.
		refreshCheckBoxes();

	}

	@Override
	protected void initData() {
		refreshDownloadView();
		refreshZipPathView();
	}

	@Override
	protected void initVariables() {
		// appContext refers to this activity, not the application context.
		appContext = this;
		// Seeds downloadPath from the saved settings; refreshDownloadView may overwrite it later.
		downloadPath = DownloadSettings.getInstance().getDownloadPath("");
	}

	@Override
	protected void setLayout() {
		setContentView(R.layout.activity_more_download_setting);
	}

	@Override
	protected void setListeners() {
		pathSettingLayout.setOnClickListener(new DownloadPathSelector(this));
		zipPathSettingLayout.setOnClickListener(new ZipPathClickListener(this));
		wifiOnlyCheck.setOnCheckedChangeListener(new DownloadToggleListener(this));
		autoDownloadCheck.setOnCheckedChangeListener(new AutoDownloadCheckListener(this));
		downloadPathLayout.setOnClickListener(new DownloadPathSelector(this));
		cacheLayout.setOnClickListener(new RestoreClickListener(this));
	}

	public void showLoadingDialog(String LoadingText) {
		// The uploading flag is set before the activity checks, so it becomes true even when no
		// dialog is shown. dismissLoadingDialog clears the flag in the same way.
		ErrorLogUploader.uploading = true;
		if ((activity == null) || isFinishing()) {
			return;
		}
		loadingDialog = new LoadingDialog(activity, R.style.MyDialogStyle, R.layout.dialog_loading);
		loadingDialog.show();
		loadingDialog.setCancelable(false);
		loadingDialog.setMessage(LoadingText);
	}

	public void dismissLoadingDialog() {
		ErrorLogUploader.uploading = false;
		if ((activity == null) || (loadingDialog == null) || isFinishing()) {
			return;
		}
		loadingDialog.cancel();
		// Clearing the field makes a second dismiss return early.
		loadingDialog = null;
	}

	public void refreshDownloadView() {
		String path = DownloadPathResolver.getDownloadPath();
		// The resolved path is used only if it is non-empty and exists on disk; otherwise a
		// default is rebuilt from config.
		if (StringUtils.isNotEmpty(path) && new File(path).exists()) {
			downloadPath = path;
			pathText.setText(path);
			Logger.debug("DownloadMore", "refreshDownloadView path:" + path + " size: " + StorageUtils.getPathSize(path));
			availableSizeText.setText("可用" + StorageUtils.getAvailableSpace(path));
			totalSizeText.setText("总共" + StorageUtils.getTotalSpace(path));
		} else {
			Properties pro = ConfigManager.getInstance().getProperties();
			String defaultPath = "";
			if (StorageUtils.isExternalStorageAvailable()) {
				String mobileDownloadPath = pro.getProperty("downloadpath");
				// Example: with external storage at /storage/emulated/0 and downloadpath set to
				// app/download, the default becomes /storage/emulated/0/app/download.
				defaultPath = Environment.getExternalStorageDirectory().getPath() + File.separator + mobileDownloadPath;
			}
			// defaultPath stays unset only when external storage is unavailable, which leads to
			// the storage-error dialog instead of a path switch.
			if (StringUtils.isNotEmpty(defaultPath)) {
				pathText.setText(defaultPath);
				availableSizeText.setText("可用" + StorageUtils.getAvailableSpace(defaultPath));
				totalSizeText.setText("总共" + StorageUtils.getTotalSpace(defaultPath));
				// The fallback is saved to DownloadSettings so later reads use it, and the dialog
				// below reports the switch.
				DownloadSettings.getInstance().setDownloadPath(defaultPath);
				downloadPath = defaultPath;
				AlertDialog dialog = new AlertDialog.Builder(this).create();
				dialog.setTitle("原默认下载路径出现问题,已经自动为您切换默认下载路径为" + defaultPath);
				dialog.setButton("知道了", new DownloadDialogCancelListener(this));
				dialog.show();
			} else {
				AlertDialog dialog = new AlertDialog.Builder(this).create();
				dialog.setTitle("存储卡挂载异常，请重启手机或卸载重新安装本应用来尝试解决");
				dialog.setButton("知道了", new DownloadMoreCancelListener(this));
				dialog.show();
			}
		}
	}

	public void refreshZipPathView() {
		String importPath = "";
		if (StorageUtils.isExternalStorageAvailable()) {
			Properties pro = ConfigManager.getInstance().getProperties();
			String mobileImportPath = pro.getProperty("zippath");
			importPath = Environment.getExternalStorageDirectory().getPath() + File.separator + mobileImportPath;
		}
		// A saved import path in AppPreferences takes precedence; the config-built path is only
		// the default passed in.
		importPath = AppPreferences.getInstance().getImportPath(importPath);
		if (!new File(importPath).exists()) {
			// The folder is created if missing, before its sizes are read for display.
			new File(importPath).mkdirs();
		}
		zipPathText.setText(importPath);
		zipTotalSizeText.setText("总共" + StorageUtils.getTotalSpace(importPath));
		zipAvailableSizeText.setText("可用" + StorageUtils.getAvailableSpace(importPath));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only resultCode 200 triggers a refresh, and only of the zip path view; the download path
		// view is not redrawn here.
		if (resultCode == 200) {
			refreshZipPathView();
		}
	}

}
