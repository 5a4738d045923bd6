/*
 * Hosts an X5 web page backed by the configured WE_CHAT_ZB_INTERFACE address. The base activity's
 * hooks read the type, postParams and isInner extras, set the layout, find the web view, load the
 * page and attach listeners. initExtras depends on findViews and setListeners having run first.
 * With isInner "1" it loads the url extra with GET; otherwise it POSTs either the caller's
 * postParams or a default body, which for from "detail" carries roomId and topicId. A
 * WxPayJsBridge is exposed to the page as JavaScriptInterface, and pause, resume and the Home key
 * call the page's HomeTogglePlay.
 */
package com.obdera.accmobile.app.ui;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.View;

import com.obdera.accmobile.app.ui.widget.TitleWithDividerView;
import com.obdera.accmobile.home.utils.ApiParamsBuilder;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.baseui.widget.LoadingDialogFactory;
import com.obdera.framework.util.ConfigManager;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.ToastUtils;
import com.obdera.web.bridge.JsBridge;
import com.obdera.web.widget.X5ProgressWebView;
import com.obdera.webcast.R;

import java.util.HashMap;
import java.util.Map;

public class WebViewPostActivity extends BaseModelActivity {
	/**
	 * webview
	 */
	X5ProgressWebView webView;
	private JsBridge jsBridge;
	String type;
	WxPayResultReceiver wxPayReceiver;
	/**
	 * 进度条
	 */
	private ProgressDialog progressDialog;

	/**
	 * Read when the activity is constructed; replaced by the url extra when isInner is "1".
	 */
	private String interfaceUrl = ConfigManager.getInstance().getProperty("WE_CHAT_ZB_INTERFACE");
	private String postParams;
	private String isInner;
	boolean firstLoad = true;

	/**
	 * 根据情况点击返回或关闭
	 */
	final void goBackOrFinish() {
		// Shared by WebViewBackListener and the back key, so both follow the same
		// history-then-finish rule.
		if (webView.webView.canGoBack()) {
			webView.webView.goBack();
		} else {
			finish();
		}
	}

	/**
	 * 隐藏等待框
	 */
	final void dismissProgress() {
		if (progressDialog != null) {
			progressDialog.cancel();
			progressDialog = null;
		}
	}

	/**
	 * 显示等待框
	 * 
	 * @param msg
	 *            消息
	 */
	final void showProgress(String msg) {
		// Any previous dialog is cancelled first, so at most one dialog is held at a time;
		// dismissProgress does nothing when none is held.
		if (progressDialog != null) {
			progressDialog.cancel();
			progressDialog = null;
		}
		progressDialog = LoadingDialogFactory.create(this, msg);
		progressDialog.show();
	}

	@Override
	public TitleBar createTitleBar() {
		TitleWithDividerView tb = new TitleWithDividerView(this);
		// The divider view doubles as the close button. The right button loses its background here
		// and gets its text in setListeners.
		tb.divider.setOnClickListener(new WebViewCloseListener(this));
		tb.getRight_button().setBackgroundDrawable(null);
		return tb;
	}
	
	

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (wxPayReceiver != null) {
			LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(wxPayReceiver);
		}
		if (webView != null && webView.webView != null) {
			webView.webView.setVisibility(View.GONE);
			webView.webView.destroy();
		}
	}

	/**
	 * 用于监听返回和关闭键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is always consumed here and routed through goBackOrFinish. Home only notifies the
		// page and then falls through to default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			goBackOrFinish();
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_HOME) {//切换到后台
			webView.webView.loadUrl("javascript:HomeTogglePlay ('1')");
		}
		return super.onKeyDown(keyCode, event);
	}

	// 切换到后台
	@Override
	protected void onPause() {
		super.onPause();
		webView.webView.loadUrl("javascript:HomeTogglePlay ('1')");
	}

	// 返回页面
	@Override
	protected void onResume() {
		super.onResume();
		//恢复页面
		webView.webView.loadUrl("javascript:HomeTogglePlay ('0')");
	}

	/**
	 * 初始化控件并设置返回监听
	 */
	@Override
	protected void setListeners() {
		// webView is assigned here. initExtras, onPause, onResume and onKeyDown use it without
		// checking for null, so this hook has to run before them.
		webView = (X5ProgressWebView) findViewById(R.id.progresswebview);
		webView.setTitle(titleBar.getTitle_text());
		titleBar.getLeft_button().setOnClickListener(new WebViewBackListener(this));
		titleBar.getRight_button().setText("我的");
	}

	/**
	 * 设置webview
	 */
	@Override
	protected void initExtras() {
		String from = getIntent().getStringExtra("from");
		String roomId = getIntent().getStringExtra("roomId");
		String topicId = getIntent().getStringExtra("topicId");
		String postBody = ApiParamsBuilder.buildWxLiveParams(null);
		// from "detail" takes priority over type: the body gets roomId and topicId exactly as
		// read, possibly null, and the right button is hidden.
		if ("detail".equals(from)) {//详情页
			Map<String, String> params = new HashMap<String, String>();
			params.put("roomId", roomId);
			params.put("topicId", topicId);
			postBody = ApiParamsBuilder.buildWxLiveParams(params);
			titleBar.getRight_button().setVisibility(View.INVISIBLE);
		} else if(StringUtils.isEmpty(type) || !"mine".equals(type)){
			titleBar.getRight_button().setVisibility(View.VISIBLE);
		} else {
			titleBar.getRight_button().setVisibility(View.INVISIBLE);
		}
		// isInner "1" overrides both the address and the button visibility, and loads with GET
		// instead of POST.
		if(!StringUtils.isEmpty(isInner) && "1".equals(isInner)){
			interfaceUrl = getIntent().getStringExtra("url");
			titleBar.getRight_button().setVisibility(View.INVISIBLE);
			webView.webView.loadUrl(interfaceUrl);
		} else {
			if(StringUtils.isEmpty(postParams)){//没有拼接好的参数，用默认的
				// getBytes() encodes the body with the platform default charset.
				webView.webView.postUrl(interfaceUrl, postBody.getBytes());
			} else {
				webView.webView.postUrl(interfaceUrl, postParams.getBytes());
			}
		}
		jsBridge = new WxPayJsBridge(this, webView.webView);
		webView.webView.addJavascriptInterface(jsBridge, "JavaScriptInterface");
	}

	/**
	 * 读取传入参数
	 */
	@Override
	protected void findViews() {
		type = getIntent().getStringExtra("type");
		postParams = getIntent().getStringExtra("postParams");
		isInner = getIntent().getStringExtra("isInner");
	}

	/**
	 * 设置布局
	 */
	@Override
	protected void init2() {
		this.setContentView(R.layout.activity_web_view_post);
	}

	/**
	 * 设置监听
	 */
	@Override
	protected void updateUI() {
		// The right (我的) button opens the user's own page through MyPageClickListener.
		titleBar.getRight_button().setOnClickListener(new MyPageClickListener(this));
		webView.setShouldOverrideUrlLoadingInterface(new WebViewUrlLoader(this));
	}

	/**
	 * Pay-result receiver. It acts only when the action equals the package name plus
	 * ".action.WXPayResult", and a missing WXPayResult extra counts as false. After handling one
	 * result it unregisters the receiver held in wxPayReceiver.
	 */
	class WxPayResultReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent != null && intent.getAction().equals(getPackageName() + ".action.WXPayResult")) {
				boolean requestResult = intent.getBooleanExtra("WXPayResult", false);
				dismissProgress();
				if (requestResult) {
					webView.webView.loadUrl("javascript:appPayOverRedirect()");
				} else {
					dismissProgress();
					// A duration of 1 is Toast.LENGTH_LONG.
					ToastUtils.show(
							getApplicationContext(),
							getResources().getString(
									R.string.pay_failed),
							1);
				}
				if (wxPayReceiver != null) {
					LocalBroadcastManager.getInstance(
							getApplicationContext())
							.unregisterReceiver(wxPayReceiver);
				}
			}
		}

	}

}
