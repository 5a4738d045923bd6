/*
 * A WebView that shows one exam question by loading a page template, either the bundled asset or
 * backgroundUrl, and injecting text through javascript: calls to setContent and setParent. Until
 * onPageFinished sets pageLoaded, the text is handed to the handler with a delay. After each
 * injection, a script makes every image call JsBridge.openImage, which opens a preview popup on
 * the main thread. Requests for http resources are answered from a file cache on external storage,
 * keyed by the MD5 of the URL. Touch down and up events are reported to an optional TouchListener.
 */
package com.obdera.baseui.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obdera.baseui.picture.imagewidget.model.ImageBrowseInfo;
import com.obdera.baseui.picture.imagewidget.model.ImageLocation;
import com.obdera.baseui.preview.ImagePreviewPopup;
import com.obdera.framework.crypto.Md5Util;
import com.obdera.framework.crypto.UrlCodec;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.ConfigManager;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.PreferenceUtils;
import com.obdera.framework.util.StorageUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;

/**
 * 主要用于显示试题的控件（包含题干，选项，答案，解析。）
 *
 */
@SuppressLint("HandlerLeak")
public class ExamView extends WebView {

	/**
	 * Page to load instead of the bundled template; read only by init.
	 */
	private String backgroundUrl;
	private Handler handler = new ExamHandler(this);
	/**
	 * Set by onPageFinished; until then loadContent and loadParent defer through the handler
	 * instead of calling the page's script.
	 */
	private boolean pageLoaded = false;

	private JsBridge jsBridge;

	private TouchListener touchListener;

	/**
	 * Cache folder for http images: external storage plus the imagepath config value.
	 */
	private String imageDir;

	private Context context;

	public ExamView(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public ExamView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init();
	}

	public ExamView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	/**
	 * Gives every img element an onclick that calls openImage on the object registered as "demo";
	 * this covers only images present when it runs, which is why loadContent and loadParent call
	 * it after each injection.
	 */
	private void addImageClickListner() {
		// 更改get图片url的部分，避免js的干扰
		this
				.loadUrl("javascript:(function(){var objs = document.getElementsByTagName(\"img\"); for(var i=0;i<objs.length;i++)  {    objs[i].onclick=function()      {          window.demo.openImage(this.src);      }  }})()");
	}

	public void clearContent() {
		this.clearHistory();
		this.loadUrl("");
	}

	@SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" })
	public void init() {
		WebSettings webSettings = this.getSettings();
		// JavaScript is needed for the setContent and setParent calls and for the image click
		// script.
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSaveFormData(false);
		webSettings.setSavePassword(false);
		webSettings.setSupportZoom(true);
		this.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY); // webView与滚动条的横向范围之间没有空白
		this.setWebViewClient(new ExamWebViewClient()); // 不调用第三方浏览器，内容在WebView内显示
		this.setWebChromeClient(new ExamWebChromeClient());

		jsBridge = new JsBridge();
		// The name "demo" must match window.demo in the script built by addImageClickListner.
		this.addJavascriptInterface(jsBridge, "demo");
		// 读取页面模板文件
		if (backgroundUrl != null) {
			this.loadUrl(backgroundUrl);
		} else {
			this.loadUrl("file:///android_asset/ExamView.html");
		}
		String imagepath = null;
		try {
			imagepath = ConfigManager.getInstance().getProperties()
					.getProperty("imagepath");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A config value that is missing, empty or failed to read falls back to "Android", giving
		// a folder such as the external storage root plus "/Android".
		imagepath = TextUtils.isEmpty(imagepath) ? "Android" : imagepath;
		imageDir = Environment.getExternalStorageDirectory().getPath()
				+ File.separator + imagepath;
	}

	/**
	 * 加载试题的主要内容（题干，选项等）
	 *
	 * @param container
	 */
	public void loadContent(String container) {
		if (pageLoaded) {
			StringBuilder builder = new StringBuilder();
			builder.append("javascript:setContent('");
			// Escaped so that quotes and line breaks in the text cannot end the single-quoted
			// script argument; JsBridge.unescape offers the page the matching decode.
			builder.append(UrlCodec.escape(container));
			builder.append("')");
			this.loadUrl(builder.toString());
			addImageClickListner();
		} else {
			// The page is not ready, so the text goes to the handler as message 1, delayed by 100
			// ms, instead of into a page that may lack setContent yet.
			Message msg = handler.obtainMessage(1, container);
			handler.sendMessageDelayed(msg, 100);
		}
	}

	/**
	 * 加载试题的父文本（听力，篇章等相关信息）
	 *
	 * @param container
	 */
	public void loadParent(String container) {
		if (pageLoaded) {
			StringBuilder builder = new StringBuilder();
			builder.append("javascript:setParent('");
			builder.append(UrlCodec.escape(container));
			builder.append("')");
			this.loadUrl(builder.toString());
			addImageClickListner();
		} else {
			// Same deferral as loadContent, with message 2.
			Message msg = handler.obtainMessage(2, container);
			handler.sendMessageDelayed(msg, 100);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Reports the press to touchListener before any child sees the event; super still decides
		// whether to intercept.
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (touchListener != null) {
				touchListener.onTouchDown();
			}
			break;
		case MotionEvent.ACTION_UP:
			if (touchListener != null) {
				touchListener.onTouchUp();
			}
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (touchListener != null) {
				touchListener.onTouchDown();
			}
			break;
		case MotionEvent.ACTION_UP:
			if (touchListener != null) {
				touchListener.onTouchUp();
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	/**
	 * Only stored; it takes effect when init next loads the page.
	 */
	public void setBackgroundUrl(String url) {
		this.backgroundUrl = url;
	}

	public void setOnExamViewTouchEvent(TouchListener touchListener) {
		this.touchListener = touchListener;
	}

	class ExamWebViewClient extends WebViewClient {

		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
			// Only plain http URLs go through the cache; a cached file is named by the MD5 of the
			// URL plus ".gif", the same name openImage looks up.
			if (url.contains("http://")) {
				String filePath = imageDir + "/" + Md5Util.md5Utf8(url) + ".gif";
				File contentFile = new File(filePath);
				// Runs off the main thread, so an image not cached yet is downloaded here.
				if (!contentFile.isFile() && NetworkUtil.isNetworkAvailable(context)
						&& StorageUtils.isAvailable()) {
					PreferenceUtils.downloadToFile(url, filePath);
				}
				if (contentFile.isFile()) {
					try {
						// Served with type image/gif and no encoding, whatever format the file
						// holds.
						return new WebResourceResponse("image/gif", null, new FileInputStream(contentFile));
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					}
				}
			}
			// Not cached and not downloaded, so the WebView fetches the URL itself.
			return super.shouldInterceptRequest(view, url);
		}

		@Override
		public void onLoadResource(WebView view, String url) {
			Logger.debug("ExamView", "thread:" + Thread.currentThread());
			Logger.debug("ExamView", "ExamView---image------url:" + url);
			super.onLoadResource(view, url);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// Opens the gate for loadContent and loadParent.
			pageLoaded = true;
		}

		@SuppressLint("SetJavaScriptEnabled")
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			view.getSettings().setJavaScriptEnabled(true);
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			return super.shouldOverrideUrlLoading(view, url);
		}

	}

	final class ExamWebChromeClient extends WebChromeClient {

		@Override
		public boolean onJsAlert(WebView view, String url, String message,
				JsResult result) {
			// Confirms every alert at once, so page alerts show no dialog and the script goes on
			// running.
			result.confirm();
			return true;
		}
	}

	final class JsBridge {

		@JavascriptInterface
		public void clickOnAndroid() {
			handler.post(new Runnable() {
				@Override
				public void run() {

				}
			});
		}

		@JavascriptInterface
		public void openImage(String imgUrl) {
			System.out.println(imgUrl);
			// A cached copy replaces the http URL, so the preview opens the local file.
			if (imgUrl.contains("http://")) {
				String filePath = imageDir + "/" + Md5Util.md5Utf8(imgUrl)
						+ ".gif";
				File contentFile = new File(filePath);
				if (contentFile.isFile()) {
					imgUrl = filePath;
				}
			}
			ArrayList<String> imgUrls = new ArrayList<String>();
			imgUrls.add(imgUrl);
			// The screen rectangle of the whole view, not of the clicked image, is passed as the
			// preview's origin.
			int[] location = new int[2];
			ExamView.this.getLocationOnScreen(location);
			ImageLocation imageLocation = new ImageLocation();
			imageLocation.locX = location[0];
			imageLocation.locY = location[1];
			imageLocation.width = ExamView.this.getWidth();
			imageLocation.height = ExamView.this.getHeight();
			final ImageBrowseInfo info = new ImageBrowseInfo();
			info.imagePaths = imgUrls;
			info.index = 0;
			info.isLocal = false;
			info.locs = imageLocation;
			// The bridge runs on a background thread, so the popup is shown on the main thread.
			handler.post(new Runnable() {
				@Override
				public void run() {
					ImagePreviewPopup imagePreviewPopup = new ImagePreviewPopup(context,
							info);
					// Casts context to Activity, so the view must be created with an Activity
					// context.
					imagePreviewPopup.showAtLocation(((Activity) context).getWindow()
							.getDecorView(), Gravity.CENTER, 0, 0);
				}
			});
		}

		@JavascriptInterface
		public String unescape(String code) {
			String content = "";
			try {
				// A decoding failure returns an empty string.
				content = UrlCodec.unescape(code);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return content;
		}
	}

	public interface TouchListener {

		public void onTouchDown();

		public void onTouchUp();
	}

}
