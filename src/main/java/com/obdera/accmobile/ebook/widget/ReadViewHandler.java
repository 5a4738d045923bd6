/*
 * Handles ReadView messages on the Looper of the thread that created it. Code 1506 refreshes the
 * page, 1518 and 1517 toast that the last or first page is reached, and any other code is ignored.
 */
package com.obdera.accmobile.ebook.widget;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.obdera.framework.util.ToastUtils;

class ReadViewHandler extends Handler {

	final ReadView readView;

	ReadViewHandler(ReadView readView) {
		this.readView = readView;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1506:
			readView.refreshPage();
			break;
		case 1518:
			ToastUtils.show(readView.getContext(), "已经是最后一页", Toast.LENGTH_SHORT);
			return;
		case 1517:
			ToastUtils.show(readView.getContext(), "已经是第一页", Toast.LENGTH_SHORT);
			return;
		default:
			return;
		}

	}

}
