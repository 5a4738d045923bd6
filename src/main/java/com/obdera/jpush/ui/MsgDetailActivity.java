/*
 * Screen that shows one push message in a web view under the shared title bar. onCreate inflates
 * the layout, sets up the web view, reads the message from the intent's "push_info" extra and sets
 * the title. It then picks how to load the body from the message's action: open its URL, fetch the
 * text over Volley, or render the text carried in the push. Fetched or embedded HTML goes through
 * loadContent, which rewrites root-relative image paths against a base URL chosen by domain.
 */
package com.obdera.jpush.ui;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.obdera.framework.BaseVolleyApplication;

import e.e.resources.IdRes;
import app.push.Layouts;
import app.push.model.PushRecord;
import app.push.service.MessageDetailRequest;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 推送内容展示的界面
 */
public class MsgDetailActivity extends BaseMsgTitleActivity {
	/** 消息的详细内容 */
	private PushRecord pushInfo;
	/**
	 * Request currently in flight, kept so that a new request or onDestroy can cancel it.
	 */
	private MessageDetailRequest dataRequest;

	/**
	 * Package-visible so the Volley listeners in this package can update the web view and the
	 * spinner.
	 */
	WebView webView;
	ProgressBar progressBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Goes into the base class's container; initWebView has to follow because it looks up
		// views from this layout, and loadPushInfo has to precede setupTitle, which reads
		// pushInfo.
		setContentView(Layouts.jpush_msg_detail);
		initWebView();
		loadPushInfo();
		setupTitle();
		dispatchPushAction();
	}

	/** 加载推送消息内容 */
	private void dispatchPushAction() {
		// Nothing is loaded when the intent carried no message, and a non-empty action outside the
		// three listed here also loads nothing.
		if (pushInfo != null) {
			if (!TextUtils.isEmpty(pushInfo.getAction())) {
				// Only the URL case installs DetailWebViewClient, whose page start and finish
				// callbacks show and hide the progress bar.
				if (pushInfo.getAction().equals(
						"command_action_web")) {
					// 加载URL的推送消息
					webView.setWebViewClient(new DetailWebViewClient());
					webView.loadUrl(pushInfo.getUrl());
				} else if (pushInfo.getAction().equals(
						"command_action_text")) {
					// 发送网络请求获取内容
					requestPushText();
				} else if (pushInfo.getAction().equals(
						"command_action_short")) {
					// 短文本数据(包含在PUSH数据中的)
					loadContent(pushInfo.getPushContent());
				}
			} else {
				// 没有点击事件的消息
				loadContent(pushInfo.getPushContent());
			}
		}
	}

	/** 加载取出来的数据 */
	final void loadContent(String content) {
		// Hidden first so the spinner from a fetch stops whether or not content arrived; null or
		// empty content shows a fixed failure text.
		progressBar.setVisibility(View.GONE);
		if (!TextUtils.isEmpty(content)) {
			String replacedText = replaceSingleQuotedImages(content,
					getBaseUrl());
			webView.loadData(replacedText, "text/html; charset=UTF-8", null);
		} else {
			webView.loadData("页面请求失败!", "text/html; charset=UTF-8", null);
		}
	}

	/** 网络请求推送文本内容 */
	private void requestPushText() {
		// Cancels any earlier request so only the newest one can call back into this screen.
		if (dataRequest != null)
			dataRequest.cancel();
		dataRequest = null;
		progressBar.setVisibility(View.VISIBLE);
		dataRequest = new MessageDetailRequest(MsgDetailActivity.this,
				pushInfo.getPushID(), new DetailErrorListener(this),
				new DetailResponseListener(this));
		BaseVolleyApplication.getInstance().addToRequestQueue(dataRequest);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling keeps Volley from delivering callbacks that would touch this destroyed
		// screen's views.
		if (dataRequest != null)
			dataRequest.cancel();
		dataRequest = null;
	}

	/** 设置头部标题 */
	private void setupTitle() {
		titleBar.setTitle(pushInfo.getPushTitle());
		// Resource id 0 removes the right button's background.
		titleBar.setRightBtnBackgroundRes(0);
	}

	/** 加载推送移动过来的数据 */
	private void loadPushInfo() {
		// pushInfo stays null when the extras or the "push_info" entry are missing.
		boolean isValid = getIntent().getExtras() != null
				&& getIntent().getExtras().getSerializable(
						"push_info") != null;
		if (isValid) {
			pushInfo = (PushRecord) getIntent().getExtras().getSerializable(
					"push_info");
		}
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initWebView() {
		webView = (WebView) findViewById(IdRes.detail_view);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setSupportZoom(false);
		settings.setBuiltInZoomControls(false);
		settings.setDefaultTextEncodingName("UTF-8");
		progressBar = (ProgressBar) findViewById(IdRes.progressBar);
		progressBar.setIndeterminate(true);
	}

	/** 处理图片双引号的情况 */
	private String replaceDoubleQuotedImages(String text, String baseUrl) {
		Pattern doubleQuotedPattern = Pattern
				.compile("(\"/([^>]+\\.[gj][ip][fg])\")");
		Matcher matcher = doubleQuotedPattern.matcher(text);
		while (matcher.find()) {
			text = text.replace(matcher.group(1), "'" + baseUrl
					+ matcher.group(2) + "'");
			matcher = doubleQuotedPattern.matcher(text);
		}
		return text;
	}

	/** 替换单引号的情况 */
	private String replaceSingleQuotedImages(String text, String baseUrl) {
		Pattern singleQuotedPattern = Pattern
				.compile("('/([^>]+\\.[gj][ip][fg])')");
		Matcher matcher = singleQuotedPattern.matcher(text);
		while (matcher.find()) {
			text = text.replace(matcher.group(1), "\"" + baseUrl
					+ matcher.group(2) + "\"");
			matcher = singleQuotedPattern.matcher(text);
		}
		// Single-quoted paths are rewritten first and come out double-quoted; the double-quoted
		// pass then leaves them alone, since they no longer start with a slash after the quote.
		return replaceDoubleQuotedImages(text, baseUrl);
	}

	/** 按应用域名返回图片相对路径的基础地址 */
	protected String getBaseUrl() {

			// Compares the application domain against each literal with == and returns the paired
			// mobile base URL; any other value falls back to the first site's URL.
			if ("@chinaacc.com"== BaseVolleyApplication.domain) {
			return "http://m.site-a.example/";
		} else if ("@chinalawedu.com"== BaseVolleyApplication.domain) {
			return "http://m.site-b.example/";
		}

		else if ("@zikao365.com"== BaseVolleyApplication.domain) {
			return "http://m.site-c.example/";
		}

		else if ("@jianshe99.com"== BaseVolleyApplication.domain) {
			return "http://m.site-d.example/";
		} else if ("@med66.com"== BaseVolleyApplication.domain) {
			return "http://m.site-e.example/";
		} 
		else if ("@g12e.com"== BaseVolleyApplication.domain) {
			return "http://m.site-f.example/";
		} 
		else if ("@for68.com"== BaseVolleyApplication.domain) {
			return "http://m.site-g.example/";
		} 
		
		else if ("@cnedu.cn"== BaseVolleyApplication.domain) {
			return "http://m.site-h.example/";
		} 
		else if ("@chinatat.com"== BaseVolleyApplication.domain) {
			return "http://m.site-i.example/";
		} 
		else {
			return "http://m.site-a.example/";
		}
	}

	/** 滑动到最顶端 */
	public void onBtnClick_Ding(View v) {
		webView.scrollTo(0, 0);
	}

	/**
	 * Drives the progress bar during URL loads; the remaining overrides only delegate to
	 * WebViewClient.
	 */
	private class DetailWebViewClient extends WebViewClient {
		@Override
		public void onPageFinished(WebView view, String url) {
			progressBar.setVisibility(View.GONE);
			super.onPageFinished(view, url);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			progressBar.setVisibility(View.VISIBLE);
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			return super.shouldOverrideUrlLoading(view, url);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
		}

	}

}
