/*
 * Handles the results of courseware requests made for a ScanCwarePanel. Each message first
 * dismisses the loading dialog, then msg.what selects success or one of two failures. On success,
 * msg.arg1 tells a list response apart from the detail of the selected courseware, which is played
 * after a play-history entry is saved.
 */
package com.obdera.accmobile.scan.view;

import android.os.Message;
import android.widget.Toast;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.scan.entity.ScanCware;
import com.obdera.accmobile.scan.entity.ScanCwareList;
import com.obdera.accmobile.scan.callback.ResultCallback;
import com.obdera.framework.util.TimeUtil;
import com.obdera.framework.util.ToastUtils;

import ext.kit.media.PlayHistory;

class ScanCwareHandler implements ResultCallback {

	final ScanCwarePanel owner;

	ScanCwareHandler(ScanCwarePanel dialog) {
		this.owner = dialog;
	}

	@Override
	public void onResult(Message msg) {
		// Runs before the switch so the dialog closes whatever the outcome, including unknown
		// codes.
		owner.loadingDialog.dismiss();
		switch (msg.what) {
		case 0:
			// 当所有的网络请求成功结束后，这个callback会被调用，
			// 在回调中再去做界面上数据的显示
			int code2 = msg.arg1;
			if (1000 == code2) {
				// 请求成功，刷新课件列表
				owner.cwareList = (ScanCwareList) msg.obj;
				owner.cwares = owner.cwareList.getCwareList();
				owner.showCount();
			} else if (10001 == code2) {
				// 获取选中课件的详情后播放
				boolean buy = owner.selectedCware.isBuy();
				owner.selectedCware = (ScanCware) msg.obj;
				owner.selectedCware.setBuy(buy);
				try {
					String uid = SessionFacade.getUid();
					PlayHistory.save(uid,
							String.valueOf(owner.selectedCware.getInnerCwareID()),
							String.valueOf(owner.selectedCware.getVideoID()),
							buy, String.valueOf(TimeUtil.parseClock(owner.selectedCware
									.getTimeStart())), owner.selectedCware.getVideoUrl());
				} catch (Exception e) {

					// A failure to save history is only printed, so playback below still starts.
					e.printStackTrace();
				}
				owner.playSelected();

			}
			break;
		case -1:
			// Both failure cases reset the tip to zero related courses and differ only in the
			// toast: no new data for -1, a network error for -2.
			owner.tipText.setText("共找到0个相关的知识点课程");
			ToastUtils.show(owner.context, "没有最新数据！", Toast.LENGTH_SHORT);

			break;
		case -2:
			owner.tipText.setText("共找到0个相关的知识点课程");
			ToastUtils.show(owner.context, "请求网络异常！", Toast.LENGTH_SHORT);

			break;
		default:
			break;
		}

	}

}
