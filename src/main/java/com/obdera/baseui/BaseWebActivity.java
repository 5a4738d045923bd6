/*
 * Base activity for screens that show one web page. Its setup hooks depend on each other: init2
 * sets the layout, setListeners looks up the views, and updateUI and initExtras then configure and
 * load using those fields. Subclasses supply the address through getUrl and hook in through
 * onWebReady and onPageFinished. When the device is offline and hasCache is false, both loading
 * and setup fall back to an error view whose retry reruns loadPage. ProgressChromeClient drives
 * the progress bar and title.
 */
package com.obdera.baseui;

import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.baseui.activity.BaseActivity;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.ExitTimerUtils;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.UiUtil;
import e.e.theme.ThemeColor;

/**
 * 网页基类
 */
public abstract class BaseWebActivity extends BaseActivity {

    /**
     * Filled in by setListeners; every method here that touches it assumes it is non-null.
     */
    protected WebView webView;

    protected TextView barTitle;
    protected TextView barLeft;

    protected TextView barRight;

    private TextView errorMsg;
    private LinearLayout errorLayout;
    private TextView retryButton;

    protected ProgressBar progressBar;

    /**
     * Consulted only when offline: true lets the page load and switches the cache mode to stored
     * data, while false shows the error view.
     */
    private boolean hasCache = false; // 离线缓存功能

    protected ImageView rightIcon;

    protected RelativeLayout titleView;

    /**
     * 得到网址
     */
    public abstract String getUrl();


    /**
     * Created at construction and attached to barLeft in updateUI, so a subclass that wants a
     * different handler must replace this field before updateUI runs.
     */
    protected View.OnClickListener backClickListener = new BackClickListener(this);
    /**
     * Created at construction and attached to the WebView in updateUI, replacing any client set
     * earlier.
     */
    private WebViewClient webViewClient = new WebClient(this);


    /**
     * Also called by ProgressChromeClient with the page title once progress reaches 100.
     */
    public void setBarTitle(String title) {
        barTitle.setText(title);
    }


    public abstract void onWebReady();

    public abstract void onPageFinished(WebView view, String url);


    /**
     * Hides the page and the progress bar, shows the error layout and sets retry to run loadPage
     * again.
     */
    final void showErrorView3() {
        webView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        retryButton.setOnClickListener(new RetryClickListener(this));
    }

    /**
     * Checks the network again on every call, so a retry loads the page once the connection is
     * back. For example, offline with hasCache false shows the error view and sends no request.
     */
    final void loadPage() {
        if (NetworkUtil.isNetworkAvailable(context)) {
            Logger.debug("request", "H5 - 链接" + getUrl());
            webView.loadUrl(getUrl());
        } else {
            if (hasCache) {
                Logger.debug("request", "H5 - 链接" + getUrl());
                webView.loadUrl(getUrl());
            } else {
                showErrorView3();
            }
        }
    }

    @Override
    protected void findViews() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 如果按下的是返回键,且历史记录里确实有页面
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {

            // This only runs when history exists. If shouldFinish is true, the activity finishes
            // and the key still goes on to the superclass; otherwise the WebView steps back and
            // the key is consumed.
            if(ExitTimerUtils.shouldFinish()){
                finish();
            } else if(webView.canGoBack()){
                webView.goBack();//返回上一页面
                return true;
            }else{
                finish();
            }

        }
        // A back press with no history, and every other key, fall through to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void setListeners() {
        // These lookups need the layout set in init2, so this must run after it.
        titleView = (RelativeLayout) findViewById(R.id.base_web_title_view);
        progressBar = (ProgressBar) findViewById(R.id.web_progressBar);
        progressBar.setMax(100);
        barLeft = (TextView) findViewById(R.id.web_bar_left);
        barTitle = (TextView) findViewById(R.id.web_bar_title);
        barRight = (TextView) findViewById(R.id.web_bar_right);
        errorLayout = (LinearLayout) findViewById(R.id.web_error_layout);
        errorMsg = (TextView) findViewById(R.id.web_error_msg);
        retryButton= (TextView) findViewById(R.id.web_error_retry);

        webView = (WebView) findViewById(R.id.base_web_wenView);

        UiUtil.expandTouchArea(barLeft,100,100,100,100);

        rightIcon = (ImageView)findViewById(R.id.iv_right);
        // Color.parseColor throws IllegalArgumentException if the theme string isn't a color
        // format it understands.
        titleView.setBackgroundColor(Color.parseColor(ThemeColor.domainColorHex()));
        barTitle.setTextColor(Color.WHITE);
    }


    @Override
    protected void initExtras() {
        // Starts the first load, using the webView and progressBar that setListeners filled in.
        loadPage();
    }

    @Override
    protected void init2() {
        setContentView(R.layout.activity_baseweb_layout);
    }

    @Override
    protected void updateUI() {
        barLeft.setOnClickListener(backClickListener);

        final WebSettings settings = webView.getSettings();
        // JavaScript is enabled, and the WebView is told not to save form data or passwords.
        settings.setJavaScriptEnabled(true);
        settings.setSaveFormData(false);
        settings.setSavePassword(false);
        //在View中提供滚动条,不需要占用空间
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        // Called after the base settings are applied but before the cache mode and clients are
        // set, so a subclass can adjust settings here, but any client it sets here is replaced
        // below.
        onWebReady();
        if (NetworkUtil.isNetworkAvailable(this)) {
            // Online, pages always come from the network; offline with hasCache true, stored
            // copies are used first.
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        } else {
            if (hasCache) {
                // 无网但有缓存
                settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            } else {
                showErrorView3();
            }
        }
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(new ProgressChromeClient(this));
    }

    // 供 ProgressChromeClient 调用的进度更新入口
    static void updateProgressBridge(BaseWebActivity activity, boolean showProgress, int progress) {
        // updateProgress is private, so this static method, which takes the activity as a
        // parameter, lets a class in the same package reach it.
        activity.updateProgress(showProgress, progress);
    }

    private void updateProgress(boolean showProgress, int progress) {
        // Both branches leave the WebView visible: for example, progress 40 shows the bar at 40,
        // and the call made at completion hides the bar.
        if (showProgress) {
            progressBar.setVisibility(View.VISIBLE);
            webView.setVisibility(View.VISIBLE);
            progressBar.setProgress(progress);
        } else {
            progressBar.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
        }
    }
}
