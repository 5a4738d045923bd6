/*
 * Handles the result of ScanPointView's point-analysis request. On what 0 it stores the ScanPoint
 * carried in obj as the owner's point and shows it. On -1 and -2 it only shows a short toast.
 */
package com.obdera.accmobile.scan.view;

import android.os.Message;
import android.widget.Toast;

import com.obdera.accmobile.scan.callback.ResultCallback;
import com.obdera.accmobile.scan.entity.ScanPoint;
import com.obdera.framework.util.ToastUtils;

class PointMessageHandler implements ResultCallback {
	final ScanPointView owner;

	PointMessageHandler(ScanPointView owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(Message msg) {
		// This runs before the switch, so the loading indicator closes for every what value,
		// including values that no case handles.
		owner.activity.dismissLoading();
		switch (msg.what) {
		case 0: {
			owner.point = (ScanPoint) msg.obj;
			owner.showPoint();
			break;
		}
		case -1: {
			ToastUtils.showToast(owner.context, "没有最新数据！", Toast.LENGTH_SHORT);
			break;
		}
		case -2: {
			ToastUtils.showToast(owner.context, "请求网络异常！", Toast.LENGTH_SHORT);
			break;
		}

		}
	}
}
