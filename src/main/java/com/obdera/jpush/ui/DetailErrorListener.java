/*
 * Volley error callback for the message detail request: it hides the activity's progress bar and
 * shows a fixed network-failure text in its web view.
 */
package com.obdera.jpush.ui;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/** 获取消息的详细内容的网络请求时的错误回调 */
class DetailErrorListener implements Response.ErrorListener {

	final MsgDetailActivity activity;

	DetailErrorListener(MsgDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.progressBar.setVisibility(View.GONE);
		activity.webView.loadData("页面请求失败,请检查网络是否异常!",
				"text/html; charset=UTF-8", null);
	}
}
