/*
 * X5 web view that applies the app's settings, user agent and JavaScript bridge at construction,
 * and adds URL handling and event-driven behaviour. Each constructor calls initWebView, which
 * builds page and chrome clients (only for an Activity context), installs them with an extension
 * client, then configures settings. loadUrl either finishes the activity or loads a processed URL,
 * while loadUrlDirect and the share callback go straight to the base loader. While attached to a
 * window, the view is registered on EventBus and owns a Handler. During that time RELOAD_WEBVIEW
 * schedules a delayed reload, and JS_SHARE reports a share result to the page once per
 * setShareFlag(true).
 */
package com.obdera.web.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.obdera.baseui.share.ShareEvent2;
import com.obdera.framework.util.AppInfoUtils;
import com.obdera.framework.util.ConfigManager;
import com.obdera.web.bridge.ActionTask;
import com.obdera.web.bridge.UserAgentHelper;
import com.obdera.web.bridge.WebViewExtensionClient;
import com.obdera.web.util.UrlUtil;
import com.obdera.web.client.BaseChromeClient;
import com.obdera.web.client.BaseWebViewClient;
import com.obdera.web.client.WebCallBack;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class X5WebView extends WebView {

    public static final String TAG = "X5WebView";
    TextView titleView;
    Context context;
    /**
     * Armed by setShareFlag and cleared after one share result is delivered, so each arming yields
     * at most one shareSuccess call.
     */
    private boolean shareFlag;

    @SuppressLint("SetJavaScriptEnabled")
    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initWebView(context);
    }

    private void initWebView(Context context) {
        this.context = context;
        // The clients must exist before the two setters below install them.
        initClients();
        setWebViewClientExtension(new WebViewExtensionClient(this));
        setWebViewClient(this.webViewClient);
        setWebChromeClient(this.chromeClient);
        configureSettings();

        getView().setClickable(true);
        getView().setOnTouchListener(new NoopTouchListener(this));
    }

    private void initClients() {
        // Outside an Activity context both client fields stay null, which is why
        // setX5WebViewCallBack checks each before use.
        if (getContext() instanceof Activity) {
            webViewClient = new HttpAuthClient(this, (Activity) getContext(), null);
            chromeClient = new ChromeClientImpl(this, (Activity) getContext());
        }
    }

    private void configureSettings() {
        WebSettings webSettings = getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);
        String webViewUserAgent = webSettings.getUserAgentString();
        // Tablets get flag 7 and other devices 1. For example, with domain_flag d, app name A and
        // version 2.1 on a phone, the stock string gains ;cdelapp_A;version_2.1_version;d_1_2.1. A
        // missing domain_flag property appears as the text null.
        String androidFlag = UserAgentHelper.isTablet(context) ? "7" : "1";
        String sign = ConfigManager.getInstance().getProperties().getProperty("domain_flag") + "_" + androidFlag + "_" + AppInfoUtils.getVersionName(context);
        String UA = webViewUserAgent + ";cdelapp_" + AppInfoUtils.getAppName(context) + ";version_" +
                AppInfoUtils.getVersionName(context) + "_version;" + sign;
        webSettings.setUserAgentString(UA);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Pages reach WebJsInterface as JavaScriptInterface; X5ProgressWebView.setJsFunction binds
        // its own bridge under the same name.
        addJavascriptInterface(new WebJsInterface(this, this), "JavaScriptInterface");
    }

    public X5WebView(Context context) {
        super(context);
        initWebView(context);
    }

    public X5WebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle, false);
        initWebView(context);
    }

    /**
     * This and the pass-throughs below call the X5 base implementations of scroll and touch
     * handling directly.
     */
    public void superComputeScroll(View v) {
        super_computeScroll();
    }

    public void handleScrollChanged(int left, int top, int oldLeft, int oldTop, View v) {
        super_onScrollChanged(left, top, oldLeft, oldTop);
    }

    public void handleOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY, View v) {
        super_onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    public boolean superOnInterceptTouchEvent(MotionEvent ev, View v) {
        return super_onInterceptTouchEvent(ev);
    }

    public boolean superOnTouchEvent(MotionEvent ev, View v) {
        return super_onTouchEvent(ev);
    }

    public boolean handleOverScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent, View v) {
        return super_overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
    }

    /**
     * Same as the base dispatch, plus a debug log of the action code and whether the event was
     * consumed.
     */
    public boolean dispatchTouchEventWithLog(MotionEvent MotionEvent, View v) {
        boolean result = super_dispatchTouchEvent(MotionEvent);
        Log.d("Bran", "dispatchTouchEvent " + MotionEvent.getAction() + " " + result);
        return result;
    }

    /**
     * 加载处理过的url
     */
    public final void loadProcessedUrl(String url) {
        // Calls the base loadUrl so the overridden loadUrl is not re-entered, which would run the
        // finish check again and recurse without end.
        super.loadUrl(UrlUtil.processUrl(url));
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // Saving and restoring around each child keeps any canvas transform or clip it leaves
        // behind from affecting later children.
        int saveCount = canvas.save();
        boolean ret = super.drawChild(canvas, child, drawingTime);
        canvas.restoreToCount(saveCount);
        return ret;
    }

    /**
     * Final, so every load through this entry point gets the check. When UrlUtil.shouldFinish
     * accepts the URL, the hosting activity is finished and nothing is loaded. With a non-Activity
     * context such a URL is simply dropped.
     */
    @Override
    public final void loadUrl(String url) {
        if (getContext() != null && UrlUtil.shouldFinish(getContext(), url)) {
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        } else {
            loadProcessedUrl(url);
        }
    }

    /**
     * Reloads 2000 ms after the event rather than at once. With no handler, that is before attach
     * or after detach, the event is ignored.
     */
    @Subscriber(tag = "RELOAD_WEBVIEW")
    private void reloadWebView(String event) {
        if (handler != null) {
            handler.postDelayed(new ReloadRunnable(this), 2000L);
        }
    }

    /**
     * Loads the URL untouched, skipping both UrlUtil.processUrl and the finish check.
     */
    public void loadUrlDirect(String url) {
        super.loadUrl(url);
    }

    /**
     * Runs only when a share was armed by setShareFlag(true) and a non-null event arrives. The
     * event is serialized with Gson, so an event serializing to JSON J runs
     * javaScript:shareSuccess(J) in the page. The base loadUrl is used, so this URL is neither
     * processed nor finish-checked.
     */
    @Subscriber(tag = "JS_SHARE")
    private void onShareSuccess(ShareEvent2 shareEntity) {
        if (shareEntity == null || !shareFlag) {
            return;
        }
        Log.d(TAG, "onShareSuccess: shareEntity == " + shareEntity);
        Gson gson = new GsonBuilder().create();
        String shareJson = gson.toJson(shareEntity);
        Log.d(TAG, "onShareSuccess: shareJson == " + shareJson);
        X5WebView.super.loadUrl("javaScript:shareSuccess(" + shareJson + ")");
        // Cleared after delivery, so a repeat event does nothing until the flag is set again.
        shareFlag = false;
    }

    /**
     * Keys take the form built in callBlockedMethod; values must be ActionTask instances or the
     * cast there fails.
     */
    private Map<String, Object> blockedMethods;

    private BaseChromeClient chromeClient;
    private BaseWebViewClient webViewClient;

    /** 是否加载小尺寸模式 */
    static boolean smallWebViewEnabled;

    /**
     * Builds the key from tag and name, runs the matching ActionTask and returns true; for example
     * tag Nav and name open give blockNav-methodopen. With no map or no entry it returns false.
     */
    private boolean callBlockedMethod(String name, String tag) {
        String fullMethodName = "block" + tag + "-method" + name;
        if (blockedMethods != null && blockedMethods.containsKey(fullMethodName)) {
            ((ActionTask) blockedMethods.get(fullMethodName)).execute();
            return true;
        }
        return false;
    }

    /**
     * 网页中属性标题等设置
     *
     * @param textView
     */
    public void setTitle(TextView textView) {
        this.titleView = textView;
    }

    /**
     * 回调接口
     *
     * @param onFinished
     */
    public void setX5WebViewCallBack(WebCallBack onFinished) {
        // A null callback is ignored; otherwise it goes to whichever clients exist.
        if (onFinished == null) {
            return;
        }
        if (this.webViewClient != null) {
            this.webViewClient.setCallBack(onFinished);
        }
        if (this.chromeClient != null) {
            this.chromeClient.setCallBack(onFinished);
        }
    }

    /**
     * Exists only between attach and detach, so posted reloads are tied to the window lifetime.
     */
    private Handler handler;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with unregister in onDetachedFromWindow, so a detached view receives no more
        // events.
        EventBus.getDefault().register(this);
        handler = new Handler();
        Log.d(TAG, "onAttachedToWindow: ");
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
        Log.d(TAG, "onDetachedFromWindow: ");
        if (handler != null) {
            // Drops any pending reload so it cannot run on a detached view.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    public void setShareFlag(boolean flag) {
        shareFlag = flag;
    }

    /**
     * 是否开启小尺寸加载模式
     *
     * @param enable true：小尺寸；false：大尺寸，默认
     */
    public static void setSmallWebViewEnabled(boolean enable) {
        // Static, so the setting is shared by all instances at once.
        smallWebViewEnabled = enable;
    }

    final boolean isLocalJsBridge(String url) {
        // True only for non-null URLs with the exact local_js_bridge:: prefix; for example
        // local_js_bridge::ping matches, while null or an http URL does not.
        return url != null && url.startsWith("local_js_bridge::");
    }
}
