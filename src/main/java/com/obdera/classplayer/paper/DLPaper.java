/*
 * Shows lecture notes in a WebView that first loads the local blank.html page and then drives it
 * with injected javascript: URLs such as setContent, setDIV and setBackgroundColor. Content can
 * only be pushed once onPageFinished marks blank.html as loaded, so showPaper and a main-looper
 * Handler keep retrying until both html is set and the page is ready. The page calls back through
 * the "js" bridge to ask for its content again, decode escaped text or ask the player to seek.
 * Font size is kept as a percentage (40, 70, 100, 130, 160) and mapped onto WebSettings.TextSize.
 */
package com.obdera.classplayer.paper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebSettings.TextSize;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obdera.framework.codec.EscapeUtil;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.StringUtil;
import com.obdera.player.settings.PlayerSettings;

public class DLPaper extends WebView {

	/**
	 * Cleared by release.
	 */
	protected Context context;

	/** 讲义内容是否已就绪 **/
	protected boolean ready = false;

	/** 讲义是否正在加载 **/
	protected boolean loading = false;

	/** blank.html 是否加载完成 **/
	private boolean pageLoaded = false;

	/** 讲义内容 **/
	protected String html;

	/** 讲义div标签 **/
	protected String divId = "";

	/** 时间点 **/
	protected TimeList timeList;

	/**
	 * Shares the TimeList singleton and calls init, so blank.html starts loading as soon as the
	 * view is built.
	 */
	public DLPaper(Context context) {
		super(context);
		this.context = context;
		timeList = TimeList.getInstance();
		init();
	}

	public boolean isReady() {
		return ready;
	}

	protected void setReady(boolean ready) {
		this.ready = ready;
	}

	public String getHtml() {
		return html;
	}

	public void setHtml(String html) {
		this.html = html;
	}

	public String getDivID() {
		return divId;
	}

	public void setDivID(String divId) {
		this.divId = divId;
	}

	public TimeList getTimelist() {
		return timeList;
	}

	public boolean hasTimeList() {
		return timeList != null && !timeList.isEmpty();
	}

	public void setTimelist(TimeList timelist) {
		this.timeList = timelist;
	}

	/**
	 * Receives seek requests from the page through JsBridge.syncPlayer; it may be null, which the
	 * bridge checks.
	 */
	protected PaperListener listener;

	public void setBasePaperListener(PaperListener listener) {
		this.listener = listener;
	}

	@SuppressLint("SetJavaScriptEnabled")
	protected void init() {
		WebSettings websetting = this.getSettings();
		// JavaScript must be enabled because every content and style change is sent as a
		// javascript: URL and the page calls back through the bridge.
		websetting.setJavaScriptEnabled(true);
		// 是否保存表单数据
		websetting.setSaveFormData(false);
		websetting.setSavePassword(false);
		websetting.setSupportZoom(true);
		this.setWebChromeClient(new ChromeClient());
		this.setWebViewClient(new PageClient());
		// Exposed to the page as window.js; the page can call clickOnAndroid, unescape and
		// syncPlayer on it.
		this.addJavascriptInterface(new JsBridge(), "js");
		// blank.html defines the JS functions the other methods call; until it finishes,
		// pageLoaded stays false.
		this.loadUrl("file:///android_asset/blank.html");
		setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
	}

	final class ChromeClient extends WebChromeClient {

		@Override
		public boolean onJsAlert(WebView view, String url, String message,
				JsResult result) {
			// Confirms the alert at once without showing a dialog; returning true tells the
			// WebView the alert is handled.
			result.confirm();
			return true;
		}

	}

	class PageClient extends WebViewClient {
		@Override
		public void onPageFinished(WebView view, String url) {
			// Only blank.html sets the flag, so later javascript: loads leave it unchanged.
			if (url.equalsIgnoreCase("file:///android_asset/blank.html")) {
				pageLoaded = true;
			}
			super.onPageFinished(view, url);
		}
	}

	class JsBridge {
		@JavascriptInterface
		public void clickOnAndroid() {
			// Bridge methods are called off the UI thread, so the WebView call is posted to the
			// main-looper handler.
			handler.post(new Runnable() {
				public void run() {
					DLPaper.this.loadUrl("javascript:setContent()");
				}
			});
		}

		@JavascriptInterface
		public String unescape(String text) {
			// Lets the page decode text that loadHtml escaped; on failure the error text is
			// returned so the page shows it in place of the notes.
			try {
				return EscapeUtil.unescape(text);
			} catch (Exception e) {
				e.printStackTrace();
				Logger.error("BasePaper", "加载讲义失败");
				return "加载讲义失败";
			}
		}
		
		@JavascriptInterface
		public void syncPlayer(String time) {
			if(listener!=null) listener.onSyncPlayer(time);
		}
	}

	private Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			// Message 1 waits for blank.html and then pushes the content; message 2 waits for html
			// and then re-runs showPaper.
			switch (msg.what) {
			case 1:
				if (pageLoaded) {
					loadHtml();
				} else {
					// Re-queues itself, so it polls once a second until the page is loaded.
					sendEmptyMessageDelayed(1, 1000);
				}
				break;
			case 2:
				showPaper();
				break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * 显示讲义
	 */
	public void showPaper() {
		// With html empty it retries every 500 ms via message 2; once html is set but the page is
		// still loading it switches to message 1 every 1000 ms.
		if (StringUtil.isNotNull(html)) {
			if (pageLoaded) {
				Logger.info("BasePaper", "拿到讲义数据即将显示");
				loadHtml();
			} else {
				// blank.html defines setContent, so content pushed before it finishes loading
				// would be lost; retry every second through message 1, which calls loadHtml
				// once pageLoaded is set.
				handler.sendEmptyMessageDelayed(1, 1000);
			}
		}else{
			handler.sendEmptyMessageDelayed(2, 500);
		}
	}

	private void loadHtml() {
		// Text size and background are applied before setContent, so the content appears with the
		// current player settings.
		ready = true;
		webSetting();
		setIBackgroundColor(PlayerSettings.getInstance().getBackgroundColor());
		Logger.info("BasePaper", "讲义内容：" + html);
		// The html is escaped so quotes and line breaks cannot end the JS string literal early.
		loadUrl("javascript:setContent('" + EscapeUtil.escape(html) + "')");
	}

	/**
	 * 选中讲义中的某行
	 * 
	 * @param divid
	 */
	public void syncPaper(final String divid) {
		// Ignored before content is ready or for an empty id, and divId only changes when the call
		// is accepted.
		if (isReady() && StringUtil.isNotNull(divid)) {
			this.divId = divid;
			loadUrl("javascript:setDIV(" + toJsString(this.divId) + ")");
		}
	}

	/**
	 * 显示讲义加载中
	 */
	public void showLoading() {
		if(pageLoaded){
			loadUrl("javascript:showLoading()");	
		}
	}

	/**
	 * 设置讲义字体颜色
	 * 
	 * @param color
	 *            颜色值例如#CCCCCC
	 */
	public void setTextColor(String color) {
		// Sent without checking pageLoaded, so a call made before blank.html finishes has no
		// setTextColor to reach.
		loadUrl("javascript:setTextColor(" + toJsString(color) + ")");
	}

	/**
	 * 设置讲义背景颜色
	 * 
	 * @param color
	 *            颜色值例如#CCCCCC
	 */
	public void setIBackgroundColor(String color) {
		loadUrl("javascript:setBackgroundColor(" + toJsString(color) + ")");
	}

	private static String toJsString(String value) {
		// A null value turns into the text "null".
		String text = String.valueOf(value);
		StringBuilder sb = new StringBuilder("'");
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')
					|| (c >= '0' && c <= '9')) {
				sb.append(c);
			} else {
				// A Java char is one UTF-16 unit, so its hex has at most four digits and is
				// left-padded with zeros to exactly four.
				String hex = Integer.toHexString(c);
				sb.append("\\u");
				for (int j = hex.length(); j < 4; j++) {
					sb.append('0');
				}
				sb.append(hex);
			}
		}
		return sb.append("'").toString();
	}

	/**
	 * 设置白天模式样式
	 */
	public void setStyleDay() {
		loadUrl("javascript:setStyleDay()");
	}

	/**
	 * 设置夜间模式样式
	 */
	public void setStyleNight() {
		loadUrl("javascript:setStyleNight()");
	}

	private void webSetting() {
		WebSettings websetting = this.getSettings();
		// Maps the player's percentage onto the WebView text size; any value other than the five
		// listed leaves NORMAL.
		int size = PlayerSettings.getInstance().getFontSize();
		WebSettings.TextSize zoom = TextSize.NORMAL;
		switch (size) {
		case 40:
			zoom = TextSize.SMALLEST;
			break;
		case 70:
			zoom = TextSize.SMALLER;
			break;
		case 100:
			zoom = TextSize.NORMAL;
			break;
		case 130:
			zoom = TextSize.LARGER;
			break;
		case 160:
			zoom = TextSize.LARGEST;
			break;
		default:
			break;
		}
		websetting.setTextSize(zoom);
	}

	/**
	 * 获得讲义的字体大小
	 * 
	 * @return
	 */
	public int getFontSize() {
		// Reverse of setFontSize; 100 is returned for NORMAL or any unmatched size.
		int size = 100;
		WebSettings websetting = getSettings();
		WebSettings.TextSize mCurrentSize = websetting.getTextSize();
		if (mCurrentSize == WebSettings.TextSize.SMALLEST) {
			size = 40;
		} else if (mCurrentSize == WebSettings.TextSize.SMALLER) {
			size = 70;
		} else if (mCurrentSize == WebSettings.TextSize.NORMAL) {
			size = 100;
		} else if (mCurrentSize == WebSettings.TextSize.LARGER) {
			size = 130;
		} else if (mCurrentSize == WebSettings.TextSize.LARGEST) {
			size = 160;
		}
		return size;
	}

	/**
	 * 修改讲义字体大小
	 * 
	 * @param size
	 *            比例
	 */
	public void setFontSize(int size) {
		WebSettings websetting = this.getSettings();
		switch (size) {
		case 40:
			websetting.setTextSize(WebSettings.TextSize.SMALLEST);
			break;
		case 70:
			websetting.setTextSize(WebSettings.TextSize.SMALLER);
			break;
		case 100:
			websetting.setTextSize(WebSettings.TextSize.NORMAL);
			break;
		case 130:
			websetting.setTextSize(WebSettings.TextSize.LARGER);
			break;
		case 160:
			websetting.setTextSize(WebSettings.TextSize.LARGEST);
			break;
		default:
			// Unknown percentages fall back to NORMAL, matching the default in webSetting.
			websetting.setTextSize(WebSettings.TextSize.NORMAL);
			break;
		}
	}

	protected void reset() {
		this.ready = false;
		this.loading = false;
		// An empty html makes the next showPaper keep polling until new content is set.
		this.html = "";
	}
	
	public void release(){
		this.timeList = null;
		// Drops pending retry messages so no showPaper or loadHtml runs after release.
		handler.removeCallbacksAndMessages(null);
		handler = null;
		context = null;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
	}

}
