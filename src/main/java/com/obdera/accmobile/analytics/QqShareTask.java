/*
 * Runnable that stores a sharer, a parameter bundle and a listener, and when run passes the bundle
 * and listener to the sharer's Qzone share call.
 */
package com.obdera.accmobile.analytics;

import android.os.Bundle;

import com.tencent.tauth.IUiListener;

import share.QqSharer;

final class QqShareTask implements Runnable {

	final QqSharer api;
	final Bundle params;
	final IUiListener listener;

	QqShareTask(QqSharer api, Bundle params, IUiListener listener) {
		this.api = api;
		this.params = params;
		this.listener = listener;
	}

	@Override
	public void run() {
		api.shareToQzone(params, listener);
	}
}
