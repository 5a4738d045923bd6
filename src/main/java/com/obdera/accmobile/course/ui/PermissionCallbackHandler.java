/*
 * Receives the result of the storage permission request for DownloadVideoActivity. A denial only
 * shows a toast. On a grant it checks the SD card and a strict download path, and stops if either
 * check fails. It then marks the activity as requesting, shows a non-cancelable loading dialog,
 * posts ResetStateRunnable with that dialog to the activity handler, and calls finishRequest.
 */
package com.obdera.accmobile.course.ui;

import android.app.ProgressDialog;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.download.DownloadManager;
import com.obdera.baseui.widget.LoadingDialogFactory;
import com.obdera.dlpermison.permison.callback.PermissionCallback;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.ToastUtils;

import app.media.DownloadPathResolver;

class PermissionCallbackHandler implements PermissionCallback {

	final DownloadVideoActivity activity;

	PermissionCallbackHandler(DownloadVideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPermissionDenied() {
		ToastUtils.showToast(activity.getBaseContext(), R.string.permission_denied_message);
	}

	@Override
	public void onPermissionGranted() {
		if (!DownloadManager.sharedInstance.checkSdCard()) {
			return;
		}
		String downloadPath = DownloadPathResolver.checkDownloadPathStrict(activity.context);
		if (StringUtils.isEmpty(downloadPath)) {
			return;
		}
		activity.requestingPermission = true;
		// The dialog is made non-cancelable so the user cannot back out while the work runs.
		final ProgressDialog dialog = LoadingDialogFactory.createDialog(activity.context, activity.getString(R.string.dont_quit));
		dialog.setCancelable(false);
		// show() is guarded because it can throw when the window is no longer valid. The runnable
		// is still posted either way.
		try {
			dialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// post only enqueues the runnable, so ResetStateRunnable runs after finishRequest has
		// returned on this thread.
		activity.handler.post(new ResetStateRunnable(this,dialog));
		activity.finishRequest();
	}
}
