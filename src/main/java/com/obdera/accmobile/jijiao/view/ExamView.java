/*
 * Hosts an exam question page in a WebView: init loads a bundled HTML page, turns on JavaScript
 * and registers JsBridge under the name "demo" so page scripts can call back into Java.
 * loadContent and loadParent push question text and parent text into the page by calling the
 * page's setContent and setParent functions. They do so only after WebClient.onPageFinished has
 * set pageLoaded; before that they hand the text to the handler with a 100 ms delay. WebClient
 * caches http images under savePath, with the file named by the MD5 of the URL, and serves them
 * from disk. Touch down and up events go to an optional TouchListener.
 */
package com.obdera.accmobile.jijiao.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obdera.framework.util.StorageUtils;
import com.obdera.accmobile.app.ui.widget.BaseWebView;
import com.obdera.framework.crypto.Md5Util;
import com.obdera.framework.crypto.UrlCodec;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.PreferenceUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

@SuppressLint("HandlerLeak")
public class ExamView extends BaseWebView {
    /**
     * Set only by onPageFinished and never cleared, so once the first page finishes it stays true.
     */
    private boolean pageLoaded = false;
    private JsBridge jsBridge;
    private TouchListener touchListener;
    /**
     * Kept for the network check in shouldInterceptRequest.
     */
    private Context context;//上下文对象
    /**
     * 图片本地缓存路径
     */
    private String savePath;
    /**
     * 延迟加载内容及JS回调使用的Handler
     */
    private Handler handler = new ExamViewHandler(this);

    public ExamView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public ExamView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public ExamView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    /**
     * Gives every img element now in the page an onclick that calls window.demo.openImage with the
     * image source; demo is the bridge name registered in init. Images inserted later have no
     * handler, so loadContent and loadParent rerun this after each insert.
     */
    private void addImageClickListner() {
        this.loadUrl("javascript:(function(){" + "var objs = document.getElementsByTagName(\"img\"); " + "for(var i=0;i<objs.length;i++)  " + "{    " + "objs[i].onclick=function() " + "     {          " + "window.demo.openImage(this.src);" + "     }  " + "}" + "})()");
    }

    /**
     * JS和Android绑定，并初始化图片本地缓存路径
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void init() {
        WebSettings webSetting = this.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setSaveFormData(false);
        webSetting.setSavePassword(false);
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);
        this.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        this.setWebViewClient(new WebClient());
        this.setWebChromeClient(new ChromeClient());
        // 设置JS和Android相互绑定
        jsBridge = new JsBridge();
        // The name "demo" must match the window.demo calls injected by addImageClickListner.
        this.addJavascriptInterface(jsBridge, "demo");
        this.loadUrl("file:///android_asset/ExamView.html");
        String appName = "";
        try {
            appName = "jijiao/image";
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(appName)) {
            appName = "Android";
        }
        // Directory for cached images, shared by openImage and shouldInterceptRequest, placed
        // under external storage.
        savePath = Environment.getExternalStorageDirectory().getPath() + File.separator + appName;
    }

    /**
     * JS和Android绑定类
     *
     */
    final class JsBridge {
        /** The view this bridge serves. */
        final ExamView examView = ExamView.this;

        @JavascriptInterface
        public String unescape(String url) {
            // Returns an empty string when decoding throws.
            try {
                return UrlCodec.unescape(url);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }

        @JavascriptInterface
        public void clickOnAndroid() {
            // Bridge methods run on a thread owned by the WebView, not the UI thread, so the work
            // is posted to handler, whose looper is the thread that created this view.
            handler.post(new SetContentTask(this));
        }

        @JavascriptInterface
        public void openImage(String img) {

            System.out.println(img);
            if (img.contains("http://")) {
                // Uses the same cache file name rule as shouldInterceptRequest, so both resolve one URL to
                // one file.
                String savePathName = savePath + "/" + Md5Util.md5Utf8(img) + ".gif";
                File file = new File(savePathName);
                if (file.isFile()) {

                } else {

                }
            }
        }

    }

    public void loadContent(String content) {
        if (pageLoaded) {
            // The content goes through UrlCodec.escape before it is placed inside the
            // single-quoted JavaScript literal; the bridge's unescape gives the page the matching
            // decode.
            this.loadUrl("javascript:setContent('" + UrlCodec.escape(content) + "')");
            addImageClickListner();
        } else {
            // Before the page has finished, message 1 carrying the content is queued for 100 ms
            // later, so setContent is not called on a page that has not loaded.
            Message msg = handler.obtainMessage(1, content);
            handler.sendMessageDelayed(msg, 100);
        }
    }

    public void loadParent(String parent) {
        if (pageLoaded) {
            this.loadUrl("javascript:setParent('" + UrlCodec.escape(parent) + "')");
            addImageClickListner();
        } else {
            // Same deferral as loadContent, with message code 2 marking parent text.
            Message msg = handler.obtainMessage(2, parent);
            handler.sendMessageDelayed(msg, 100);
        }
    }

    final class ChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message,
                                 JsResult result) {
            // Confirms each alert at once and returns true, so page alerts show no dialog and the
            // script goes on.
            result.confirm();
            return true;
        }
    }

    class WebClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @SuppressLint("SetJavaScriptEnabled")
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Turns JavaScript on again at the start of every page load.
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageStarted(view, url, favicon);
        }

        /**
         * 图片缓存本地请求拦截，如果有缓存图片则使用缓存，如果没有则使用网络图片进行本地缓存
         *
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            if (url.contains("http://")) {
                // Every cached file gets a .gif suffix and is served as image/gif, whatever the
                // real image format is.
                String subUrl = savePath + "/" + Md5Util.md5Utf8(url) + ".gif";
                File file = new File(subUrl);
                // Runs off the main thread, so an image not cached yet is downloaded here.
                if (!file.isFile() && NetworkUtil.isNetworkAvailable(context) && StorageUtils.isAvailable()) {
                    PreferenceUtils.downloadFile(url, subUrl);
                }
                // Checked again after the download attempt. If the download failed, or there was
                // no network or storage, the file is still missing and the request falls through
                // to super.
                if (file.isFile()) {
                    try {
                        // A null encoding leaves the charset unset, which fits binary image data.
                        return new WebResourceResponse("image/gif", null, new FileInputStream(file));
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            // Verbose logging of the calling thread and each resource URL; it does not change
            // loading.
            Logger.verbose("ExamView", "thread:" + Thread.currentThread());
            Logger.verbose("ExamView", "ExamView---image------url:" + url);
            super.onLoadResource(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Releases loadContent and loadParent; calls made before this point went through
            // handler.
            pageLoaded = true;
        }

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        // getAction is compared without masking, so pointer down and up actions from extra fingers
        // fall to default and are not reported.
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
            default:
                break;
        }
        // The super result is returned unchanged, so reporting to the listener never alters how
        // the WebView handles the touch.
        return super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        // Same down and up reporting as onInterceptTouchEvent, for events that reach this view
        // directly.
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
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Passing null stops reporting, since both touch handlers check for null.
     */
    public void setOnExamViewTouchEvent(TouchListener listener) {
        this.touchListener = listener;
    }

    public interface TouchListener {
        void onTouchDown();

        void onTouchUp();
    }
}
