/*
 * Abstract activity that hosts an X5WebView below an optional title bar and a progress bar, and
 * loads the URL that the subclass supplies. onCreate builds everything in a fixed order: it
 * inflates the layout, exposes a JsBridge to page scripts, and wires a WebChromeHandler for the
 * title and progress and a WebViewHandler for the loading view, retry and event listener. It also
 * sends downloads to an external viewer, then calls setupViews and finally loadUrl(getUrl()). The
 * back key and the title bar's left button both step back through web history first and finish the
 * activity only when there is none. Subclasses supply the title bar, the URL, the title text,
 * extra view setup and the image long-press action.
 */
package com.obdera.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnLongClickListener;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.framework.log.LogUtil;
import com.obdera.framework.util.ActivityUtil;
import com.obdera.framework.util.ConfigManager;
import com.obdera.res.R;
import com.obdera.web.client.WebChromeHandler;
import com.obdera.web.client.WebViewHandler;
import com.obdera.web.bridge.JsBridge;
import com.obdera.web.js.WebEventListener;
import com.obdera.web.widget.X5WebView;
import com.stats.agent.Analytics;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebView.HitTestResult;

import java.util.Properties;

/**
 * webview,只提供title 的抽象。
 */
public abstract class X5WebActivity extends Activity {
    protected X5WebView webView;

    public TitleBar titleBar;
    protected ProgressBar progressBar;
    /**
     * Filled from the ConfigManager singleton in onCreate, so it is null before onCreate runs.
     */
    protected Properties config;
    protected View loadingView;
    private WebChromeHandler chromeClient;
    private WebViewHandler viewClient;

    private FrameLayout titleLayout;
    private Context context;
    private String logTag = "X5WebActivity";
    /**
     * May still be null when onCreate hands it to the view client; setListener forwards a later
     * value.
     */
    private WebEventListener listener;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;
        ActivityUtil.init(this);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        setContentView(R.layout.x5web_layout);
        titleBar = createTitleBar();
        loadingView = findViewById(R.id.x5_shoploading_view);
        config = ConfigManager.getInstance().getProperties();
        webView = (X5WebView) findViewById(R.id.basex5_layout);
        // The empty braces make an anonymous subclass of JsBridge, which page JavaScript can reach
        // under the name "JavaScriptInterface".
        JsBridge jsBridge = new JsBridge(webView) {};
        webView.addJavascriptInterface(jsBridge, "JavaScriptInterface");
        titleLayout = (FrameLayout) findViewById(R.id.base_web_title);
        progressBar = (ProgressBar) findViewById(R.id.base_web_progressBar);
        progressBar.setMax(100);

        // 添加titleBar
        if (titleBar != null) {
            titleLayout.addView(titleBar.getView());
            titleBar.getLeftButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goBackOrClose();
                }
            });
        }
        webView.getView().setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Only image and image-anchor hits trigger handleImageLongPress. Returning false
                // leaves the long press unconsumed, so default handling still runs.
                switch (webView.getHitTestResult().getType()) {
                    case HitTestResult.IMAGE_TYPE:
                    case HitTestResult.SRC_IMAGE_ANCHOR_TYPE:
                        handleImageLongPress();
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
        chromeClient = new WebChromeHandler(this);
        chromeClient.setTitle(getTitleText());
        chromeClient.setProgressBar(progressBar);
        if (titleBar != null) {
            chromeClient.setTitleView(titleBar.getTitleTextView());
        }

        webView.setWebChromeClient(chromeClient);
        viewClient = new WebViewHandler(this, loadingView);
        // A retry from the view client closes the activity instead of reloading the page.
        viewClient.setRetryListener(new WebViewHandler.RetryListener() {
            @Override
            public void onRetry() {
                closePage();
            }
        });
        viewClient.setEventListener(listener);
        webView.setWebViewClient(viewClient);
        try {
            // The SDK string is parsed as an integer, and hardware acceleration is requested only
            // on API 11 or later. A parse failure is caught and only printed.
            if (Integer.parseInt(android.os.Build.VERSION.SDK) >= 11) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The download listener is set only when the X5 extension is present; otherwise no
        // listener is installed here.
        if (webView.getX5WebViewExtension() != null) {
            webView.setDownloadListener(new DownloadListener() {
                @Override
                public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                            String mimeType, long contentLength) {
                    // The download URL goes to any app that handles ACTION_VIEW. When none exists,
                    // the request is only logged and dropped.
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        LogUtil.info(logTag, "no activity to view download");
                    }
                }

            });
        }
        // setupViews runs after every client is attached but before the first loadUrl, so
        // subclasses can still change the web view before the page loads.
        setupViews();

        webView.loadUrl(getUrl());
    }

    private void closePage() {
        finish();
    }

    /**
     * Before onCreate, viewClient is null and the listener is only stored; onCreate then passes it
     * on. Afterwards it is forwarded at once.
     */
    public void setListener(WebEventListener listener) {
        this.listener = listener;
        if (viewClient != null) {
            viewClient.setEventListener(listener);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.onResume(this);
    }

    public abstract TitleBar createTitleBar();

    protected abstract void setupViews();

    protected abstract String getUrl();

    protected abstract String getTitleText();

    protected abstract void handleImageLongPress();

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first walks the web history; only on the first page does it finish the
            // activity, and that path still reaches super.onKeyDown.
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Same history-first rule as the back key, used by the title bar's left button.
     */
    private void goBackOrClose() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtil.info(logTag, "暂停");
        Analytics.onPause(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroys the web view after super.onDestroy; the null check covers an activity whose
        // onCreate did not get as far as assigning it.
        if (webView != null) {
            webView.destroy();
        }
        LogUtil.info(logTag, "销毁");
    }
}
