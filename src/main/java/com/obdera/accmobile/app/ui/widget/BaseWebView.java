/*
 * A WebView that, in every constructor, turns on JavaScript and registers a BaseWebViewClient
 * bound to itself under the name JavaScriptInterface. It passes each URL through UrlUtil.process
 * before loading it. Both addJavascriptInterface overloads only delegate to the platform method.
 */
package com.obdera.accmobile.app.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.obdera.web.bridge.JsBridge;
import com.obdera.web.util.UrlUtil;

import java.util.Map;

public class BaseWebView extends WebView {

	public BaseWebView(Context context) {
		super(context);
		setJsInterface();
	}

	public BaseWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setJsInterface();
	}

	public BaseWebView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		setJsInterface();
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public BaseWebView(Context context, AttributeSet attrs, int defStyleAttr,
			int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		setJsInterface();
	}

	/**
	 * Overload taking JsBridge; a call picks it over the Object version when the argument's static
	 * type is JsBridge or a subtype.
	 */
	public void addJavascriptInterface(JsBridge object, String name) {
		super.addJavascriptInterface(object, name);
	}

	@Override
	public void addJavascriptInterface(Object object, String name) {
		super.addJavascriptInterface(object, name);
	}

	@Override
	public void loadUrl(String url) {
		// Both loadUrl overloads rewrite the URL the same way, so callers pass the unprocessed
		// URL.
		super.loadUrl(UrlUtil.process(url));
	}

	@Override
	public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
		super.loadUrl(UrlUtil.process(url), additionalHttpHeaders);
	}

	public void setJsInterface() {
		getSettings().setJavaScriptEnabled(true);
		addJavascriptInterface(
				new BaseWebViewClient(BaseWebView.this, BaseWebView.this),
				"JavaScriptInterface");
	}
}
