/*
 * Web page screen built on X5JSWebActivity. It loads the URL passed in the "webUrl" intent extra
 * under an empty title bar. It exposes a ShareWebClient under the JavaScript name
 * "JavaScriptInterface". It is registered on EventBus from onCreate until onDestroy, and an event
 * tagged "ShareWebActivity" reloads the page.
 */
package com.obdera.accmobile.personal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import com.obdera.accmobile.app.ui.widget.TitleBarView;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.web.X5JSWebActivity;
import com.tencent.smtt.sdk.WebView;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class ShareWebActivity extends X5JSWebActivity {
	private String webUrl;
	private TitleBarView shareTitleBar;

	@Subscriber(tag = "ShareWebActivity")
	private void reloadWebView(String webUrl11) {
		WebView view = webView;
		if (null != view) {
			view.reload();
		}
	}

	@Override
	public TitleBar createTitleBar() {
		shareTitleBar = new TitleBarView(this);
		shareTitleBar.getTitle_text().setText("");
		return shareTitleBar;
	}

	@Override
	protected String setTitle() {
		return null;
	}

	@Override
	protected String jsFunction() {
		return "JavaScriptInterface";
	}

	@Override
	protected String webUrl() {
		Intent intent = getIntent();
		// Without an intent the field's earlier value is returned, which is null if it was never
		// set.
		if (intent != null) {
			webUrl = intent.getStringExtra("webUrl");
		}
		return webUrl;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected void onSetView() {
	}

	@Override
	@JavascriptInterface
	protected void setJSFunction() {
		jsInterface = new ShareWebClient(ShareWebActivity.this, webView);
	}
}
