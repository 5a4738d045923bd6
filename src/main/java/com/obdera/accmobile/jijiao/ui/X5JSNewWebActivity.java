/*
 * Base activity for pages shown in an X5WebView. Subclasses supply the title bar, views,
 * JavaScript bridge, extra settings and URL through the abstract methods. onCreate wires these in
 * a fixed order: layout and title bar, then initViews, bridge registration, the chrome and web
 * clients, subclass settings, and finally loading the URL. The hardware back key walks page
 * history before closing, and showLongClickMenu offers to save a pressed image.
 */
package com.obdera.accmobile.jijiao.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.obdera.accmobile.R;
import com.obdera.accmobile.jijiao.entity.Region;
import com.obdera.accmobile.jijiao.util.ImageHelper;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.ActivityInitializer;
import com.obdera.framework.util.ConfigManager;
import com.obdera.web.bridge.JsBridge;
import com.obdera.web.bridge.UrlInterceptor;
import com.obdera.web.client.BaseChromeClient;
import com.obdera.web.client.BaseWebViewClient;
import com.obdera.web.config.WebSettingsRegistry;
import com.obdera.web.widget.X5WebView;
import com.gyf.barlibrary.ImmersionBar;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.smtt.sdk.WebView;

import java.util.Properties;

public abstract class X5JSNewWebActivity extends Activity {
    protected X5WebView webView;
    public BaseWebViewClient webViewClient;
    public BaseChromeClient webChromeClient;
    public JsBridge jsInterface;
    protected ProgressBar progressBar;
    protected Region region;
    protected View contentView;
    protected boolean isLoaded;
    protected Properties properties;
    public TitleBar titleBar;
    private FrameLayout container;
    private Context context;
    private String logTag = "X5JSWebActivity";
    private UrlInterceptor webListener;

    /**
     * Name under which jsInterface is exposed to page scripts; returning null falls back to
     * "JavaScriptInterface".
     */
    protected abstract String getJsInterfaceName();

    /**
     * Called late in onCreate, after WebSettingsRegistry.apply and the clients are set, so its
     * settings are applied after the shared ones.
     */
    protected abstract void setupWebSettings();

    /**
     * Runs after titleBar, webView and contentView are set and before the bridge is registered, so
     * a subclass assigns jsInterface here.
     */
    protected abstract void initViews();

    protected abstract String getTitleText();

    protected abstract String getUrl();

    protected abstract void initData();

    public abstract TitleBar getTitleBar();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).transparentStatusBar().statusBarColor(R.color.white).fitsSystemWindows(true).statusBarDarkFont(true, 0.1F).init();
        this.context = this;
        ActivityInitializer.initActivity(this);
        this.getWindow().setFormat(-3);
        this.setContentView(R.layout.activity_x5jsnew_web);
        // getTitleBar may return null. In that case no bar is added to the container and the
        // chrome client gets no title view.
        this.titleBar = this.getTitleBar();
        this.properties = ConfigManager.getInstance().getProperties();
        this.webView = (X5WebView) this.findViewById(R.id.x5web_view);
        this.contentView = this.findViewById(R.id.contain_layout);
        this.initViews();
        // The bridge is registered under the subclass's name only when both the bridge and the
        // name are non-null; otherwise the default name "JavaScriptInterface" is used.
        if (this.jsInterface != null && this.getJsInterfaceName() != null) {
            this.webView.addJavascriptInterface(this.jsInterface, this.getJsInterfaceName());
        } else {
            this.webView.addJavascriptInterface(this.jsInterface, "JavaScriptInterface");
        }

        this.container = (FrameLayout) this.findViewById(R.id.container);
        this.progressBar = (ProgressBar) this.findViewById(R.id.x5webProgress);
        // A maximum of 100 matches the 0 to 100 scale of WebView load progress.
        this.progressBar.setMax(100);
        if (this.titleBar != null) {
            this.container.addView(this.titleBar.get_view());
            this.titleBar.getLeft_button().setOnClickListener(new X5WebBackClickListener(this));
        }

        WebSettingsRegistry.apply(this.webView);
        this.webView.getView().setOnLongClickListener(new X5LongClickListener(this));
        this.webChromeClient = new BaseChromeClient(this);
        this.webChromeClient.setTitleText(this.getTitleText());
        this.webChromeClient.setProgressBar(this.progressBar);
        if (this.titleBar != null) {
            this.webChromeClient.setTitleView(this.titleBar.getTitle_text());
        }

        this.webView.setWebChromeClient(this.webChromeClient);
        this.webViewClient = new BaseWebViewClient(this, this.contentView);
        this.webViewClient.setRefreshCallback(new X5RefreshCallback(this));
        this.webViewClient.setUrlInterceptor(this.webListener);
        this.webView.setWebViewClient(this.webViewClient);

        try {
            // Hardware acceleration is requested only when the level parsed from Build.VERSION.SDK
            // is HONEYCOMB or later; a parse failure only prints a trace.
            if (Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.HONEYCOMB) {
                this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.setupWebSettings();
        if (this.webView.getX5WebViewExtension() != null) {
            this.webView.setDownloadListener(new X5DownloadListener(this));
        }

        // Loading starts only after the clients and settings are in place, so the first page
        // already goes through them.
        this.webView.loadUrl(this.getUrl());
    }

    final void finishActivity() {
        this.finish();
    }

    /**
     * Steps back in the page's history; with none left the page closes.
     */
    final void goBack() {
        if (this.webView != null && this.webView.canGoBack()) {
            this.webView.goBack();
        } else {
            this.finish();
        }
    }

    /**
     * Long press on a picture: offers to save it to the phone (see ImageHelper#saveBitmap).
     */
    final void showLongClickMenu() {
        // The hit test's extra string is taken as the image URL. A null result or an empty extra
        // means there is nothing to save, and no menu appears.
        WebView.HitTestResult result = this.webView.getHitTestResult();
        final String imageUrl = result == null ? null : result.getExtra();
        if (imageUrl == null || imageUrl.length() == 0) {
            return;
        }
        new AlertDialog.Builder(this).setItems(new CharSequence[]{"保存图片"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // loadImageSync blocks while fetching, so loading and saving run on a new thread;
                // the file name is the current time in milliseconds.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Bitmap bitmap = ImageLoader.getInstance().loadImageSync(imageUrl);
                        ImageHelper.getInstance().saveBitmap(String.valueOf(System.currentTimeMillis()), bitmap,
                                X5JSNewWebActivity.this);
                    }
                }).start();
            }
        }).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.webView != null) {
            this.webView.destroy();
        }

        ImmersionBar.with(this).destroy();
        Logger.info(this.logTag, "销毁");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back with page history steps back and consumes the key. Without history, the activity
        // finishes and the key is still passed to super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (this.webView != null && this.webView.canGoBack()) {
                this.webView.goBack();
                return true;
            }

            this.finish();
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger.info(this.logTag, "暂停");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
