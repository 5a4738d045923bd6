/*
 * Handles a failed Volley request for the transfer activity. It logs the error under the
 * activity's tag, shows a short toast and sends the empty message 9527 to the activity's handler.
 */
package com.obdera.accmobile.app.ui;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obdera.framework.util.ToastUtils;

/**
 * 获取视频接口失败
 * 
 */
class InitErrorListener implements Response.ErrorListener {
	final TransferActivity activity;

	InitErrorListener(TransferActivity video) {
		this.activity = video;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		Log.v(activity.tag, error.toString());
		ToastUtils.show(activity, "初始化数据失败", Toast.LENGTH_SHORT);
		activity.handler.sendEmptyMessage(9527);
	}

}
