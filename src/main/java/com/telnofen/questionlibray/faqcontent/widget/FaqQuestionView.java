/*
 * A WebView that shows question text inside a bundled HTML page and passes text to it through
 * javascript: URLs. loadContent and loadParent need the page to be finished; until onPageFinished
 * sets pageLoaded, they post themselves back to QuestionHandler every 100 ms. After each
 * injection, img tags get onclick handlers that call the JsBridge registered as demo. Network
 * images requested by the page are looked up in an MD5-named file cache that is filled on Wi-Fi,
 * and long presses and alert dialogs are suppressed.
 */
package com.telnofen.questionlibray.faqcontent.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obdera.framework.crypto.Md5Util;
import com.obdera.framework.crypto.UrlCodec;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.PreferenceUtils;
import com.obdera.framework.util.StorageUtils;

import java.io.File;

/*
 * 提问界面，获取提问，加载图文
 */
@SuppressLint("HandlerLeak")
public class FaqQuestionView extends WebView {

    private JsBridge     jsBridge;
    private TouchListener touchListener;
    private String        cacheDir;
    private Context       context;
    /**
     * Set by onPageFinished and never reset here; it decides whether content is injected now or
     * retried later.
     */
    private boolean       pageLoaded = false;
    /**
     * Created on the constructing thread, so that thread's looper runs both the retry messages and
     * ContentRunnable.
     */
    private Handler       handler    = new QuestionHandler(this);

    public FaqQuestionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        this.init();
    }

    public FaqQuestionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.init();
    }

    public FaqQuestionView(Context context) {
        super(context);
        this.context = context;
        this.init();
    }

    private void addImageClickListner() {
        // 这段js函数的功能就是，遍历所有的img节点，并添加onclick函数，在点击时调用本地接口传递url过去
        String jsFun = "javascript:(function(){var objs = document.getElementsByTagName(\"img\"); for(var i=0;i<objs.length;i++)  {    objs[i].onclick=function()      {          window.demo.openImage(this.src);      }  }})()";
        // Must run after each setContent or setParent call, since images inserted by that call
        // have no onclick until this script walks all img nodes again.
        loadUrl(jsFun);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @SuppressWarnings("deprecation")
    public void init() {
        WebSettings set = getSettings();
        // JavaScript must be on both for the javascript: URLs used here and for the page to reach
        // the demo bridge.
        set.setJavaScriptEnabled(true);
        // 不保存表单数据
        set.setSaveFormData(false);
        // 不保存密码
        set.setSavePassword(false);
        // 设置是否支持缩放
        set.setSupportZoom(false);
        set.setBuiltInZoomControls(false);
        // 屏蔽长按事件
        this.setOnLongClickListener(new BlockLongClickListener(this));
        this.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        this.setWebViewClient(new ContentWebViewClient());
        this.setWebChromeClient(new ContentChromeClient());
        jsBridge = new JsBridge(this);
        // The name demo matches window.demo in the injected onclick script; registering before the
        // page load makes the interface visible to that page.
        addJavascriptInterface(jsBridge, "demo");
        // onPageFinished for this load is what flips pageLoaded.
        loadUrl("file:///android_asset/FaqWebView.html");

        String subject = "";
        String projectName = TextUtils.isEmpty(subject) ? "Android" : subject;
        // Root of the image cache shared by onLoadResource and openImage; files are named by the
        // MD5 of the image URL plus .gif.
        cacheDir = Environment.getExternalStorageDirectory().getPath() + File.separator + projectName;

    }

    /*
     * 加载内容
     */
    public void loadContent(String content) {
        // Content arriving before the asset page finishes is deferred rather than dropped; once
        // pageLoaded, it is escaped with UrlCodec and embedded in a single-quoted setContent call.
        if (pageLoaded) {
            loadUrl("javascript:setContent('" + UrlCodec.escape(content) + "')");
            addImageClickListner();
        } else {
            // what 1 makes QuestionHandler call loadContent again with the same string; if the
            // page is still loading, that call posts another message, so it polls every 100 ms
            // until pageLoaded.
            Message msg = handler.obtainMessage(1, content);
            handler.sendMessageDelayed(msg, 100);
        }
    }

    /*
	 * 加载父题
	 */
    public void loadParent(String content) {
        if (pageLoaded) {
            loadUrl("javascript:setParent('" + UrlCodec.escape(content) + "')");
            addImageClickListner();
        } else {
            // Same deferral as loadContent, with what 2 routing the retry to loadParent.
            Message msg = handler.obtainMessage(2, content);
            handler.sendMessageDelayed(msg, 100);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Down and up are only reported to the listener; the return value still comes from the
        // normal WebView handling, so interception is unchanged.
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
    public boolean onTouchEvent(MotionEvent event) {
        // Same reporting as onInterceptTouchEvent; the result still comes from the WebView's own
        // touch handling.
        switch (event.getAction()) {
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

        return super.onTouchEvent(event);
    }

    /**
     * Only one listener is kept; passing null turns the touch reports off, since both hooks check
     * for null.
     */
    public void setOnExamViewTouchEvent(TouchListener listener) {
        this.touchListener = listener;
    }

    public interface TouchListener {
        void onTouchUp();

        void onTouchDown();
    }

    class ContentWebViewClient extends WebViewClient {
        @Override
        public void onLoadResource(WebView view, String url) {
            Logger.verbose("ExamView", "thread:" + Thread.currentThread());
            Logger.verbose("ExamView", "ExamView---image------url:" + url);
            if (url.contains("http://")) {// 判断是否网络图片
                // 根据url 拼接缓存路径
                String cacheFilePath = cacheDir + "/" + Md5Util.md5Utf8(url) + ".gif";
                File cacheFile = new File(cacheFilePath);
                // 判断该文件是否存在
                if (cacheFile.isFile()) {
                    // 使用本地缓存路径
                    url = "file://" + cacheFilePath;
                } else {
                    // 无网络时不下载
                    boolean isWifi = NetworkUtil.isWifiConnected(context);
                    // 判断sdcard
                    if (isWifi && StorageUtils.isSdcardAvailable()) {
                        // The download is tried only on Wi-Fi with an available SD card; when it
                        // returns false, url keeps the original network address.
                        boolean success = PreferenceUtils.downloadGifImage(url, cacheFilePath);
                        if (success) {
                            url = "file://" + cacheFilePath;
                        }

                    }
                }

                Logger.verbose("ExamView", "ExamView---image------url:" + url);
            }
            super.onLoadResource(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            WebSettings webSettings = view.getSettings();
            webSettings.setJavaScriptEnabled(true);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Set after the superclass call; from here on loadContent and loadParent inject
            // directly instead of posting retries.
            pageLoaded = true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    final class ContentChromeClient extends WebChromeClient {

        // 直接确认js中的alert，不弹出对话框
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            result.confirm();
            return true;
        }

    }

    /**
     * The annotated methods are reachable from page JavaScript as window.demo and run on a
     * WebView-owned background thread, which is why clickOnAndroid hands its work to the handler.
     */
    final class JsBridge {
        final FaqQuestionView questionView;
        JsBridge(FaqQuestionView faqQuestionView) {
			this.questionView=faqQuestionView;
		}

		@JavascriptInterface
        public void clickOnAndroid() {
            questionView.handler.post(new ContentRunnable(this));

        }

        /**
         * Receives the src of a tapped image from the onclick handlers installed by
         * addImageClickListner.
         */
        @JavascriptInterface
        public void openImage(String img) {
            System.out.println(img);
            if (img.contains("http://")) {
                String cacheFilePath = cacheDir + "/" + Md5Util.md5Utf8(img) + ".gif";
                File cacheFile = new File(cacheFilePath);
                cacheFile.isFile();
            }

        }

        @JavascriptInterface
        public String unescape(String url) {

            // Returns the decoded text, or an empty string when UrlCodec.unescape throws; the
            // exception is printed, not passed to the page.
            try {
                return UrlCodec.unescape(url);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }
    }

}
