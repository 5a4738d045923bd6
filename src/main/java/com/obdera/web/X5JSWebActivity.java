/*
 * Hosts an X5 web page whose subclass supplies the URL, title, title bar and JavaScript bridge
 * through abstract hooks that onCreate calls. onCreate wires the layout and then hands this
 * activity to the helper listeners and clients in the package, which read webView, errorView and
 * logTag directly. Back navigation walks web history before finishing. File-chooser results under
 * request code 3825 are routed back to the chrome client's pending upload callbacks, each cleared
 * after it is answered.
 */
package com.obdera.web;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.analytics.page.PageTracker;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.baseui.share.ActivityResultHelper;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.ActivityInitializer;
import com.obdera.framework.util.ConfigManager;
import com.obdera.web.bridge.JsBridge;
import com.obdera.web.bridge.UrlInterceptor;
import com.obdera.web.client.BaseChromeClient;
import com.obdera.web.client.BaseWebViewClient;
import com.obdera.web.client.WebCallBack;
import com.obdera.web.config.WebSettingsRegistry;
import com.obdera.web.widget.X5WebView;

import java.util.Properties;

/**
 * 类名:X5JSWebActivity
 * 说明:一个完全的X5 的web 页面基类   可以在子类中重写方法 不过重写的方法一定要调这个方法
 */

public abstract class X5JSWebActivity extends Activity {
    private Context context;
    /**
     * webview的配置属性
     */
    protected Properties config;
    /**
     * 标题控件
     */
    public TitleBar titleBar;
    /**
     * 自定义webview
     */
    public X5WebView webView;
    /**
     * js的代理类（桥梁）
     */
    public JsBridge jsInterface;
    private FrameLayout titleContainer;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Package-private so X5ViewClient, RefreshListener and ReloadClickListener can toggle it:
     * shown on page errors and hidden on reload.
     */
    View errorView;
    private Button reloadButton;

    public ProgressBar progressBar;
    protected View loadingView;
    private BaseWebViewClient webViewClient;
    /**
     * Holds the pending file-chooser callbacks that onActivityResult answers; it stays null until
     * onCreate creates it.
     */
    private BaseChromeClient chromeClient;
    private UrlInterceptor urlLoadingInterface;
    /**
     * Package-private so the helper listeners log under the same tag.
     */
    String logTag = "X5JSWebActivity";


    /**
     * A null context counts as gone. An Activity counts as gone when it is finishing, or when it
     * is destroyed on API 17 and above. Any other context counts as alive.
     */
    public static boolean activityIsDestroyToReturn(Context reference) {
        if (reference == null) {
            return true;
        }
        if (reference instanceof Activity) {
            Activity activity = (Activity) reference;
            if (activity.isFinishing()) {
                return true;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Handles results for the multi-file chooser callback; once past the guard, every path
     * delivers an array and clears uploadMessageAboveL so it is not answered twice.
     */
    @TargetApi(21)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        // 3825: 网页选择文件的请求码
        if (requestCode != 3825 || chromeClient == null || chromeClient.uploadMessageAboveL == null) {
            return;
        }
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            // A successful result with no intent falls back to outputUri.
            if (intent == null) {
                results = new Uri[]{chromeClient.outputUri};
            } else {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                // For example, three picked files give a three-element array built from the clip
                // data.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                // A data string takes precedence over clip data and replaces the array with one
                // parsed URI.
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }
        }
        if (results != null) {
            chromeClient.uploadMessageAboveL.onReceiveValue(results);
            chromeClient.uploadMessageAboveL = null;
        } else {
            chromeClient.uploadMessageAboveL.onReceiveValue(new Uri[]{chromeClient.outputUri});
            chromeClient.uploadMessageAboveL = null;
        }
    }

    /**
     * 标题控件的返回键 调的方法
     */
    final void setFinish() {
        // Steps back through web history first and finishes only when no history is left;
        // onKeyDown applies the same rule to the hardware back key.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    /**
     * Finishes without consulting history; it is reached through BackCallback when the web view
     * client requests a back action.
     */
    final void setWebBack() {
        finish();
    }

    /**
     * 设置标题 String title
     */
    protected abstract String setTitle();

    /**
     * 设置js调用类中的js开放方法
     */
    protected abstract void setJSFunction();

    /**
     * 设置要加载的链接地址
     */
    protected abstract String webUrl();

    /**
     * 设置js调用类在页面中的名字, 返回null时使用 JavaScriptInterface
     */

    protected abstract String jsFunction();

    /**
     * 子类可以自定义view
     */
    protected abstract void onSetView();

    /**
     * 设置标题view
     */
    public abstract TitleBar createTitleBar();

    /**
     * 当有标题栏显示 ,且需要显示页面title的的时候可以调用此方法来获取头部标题的 titleTextView
     *
     * @return WebView的标题控件
     */
    public TextView getTitleTextView() {
        // Consulted only when createTitleBar returns null; the default null leaves the chrome
        // client without a title view.
        return null;
    }

    /**
     * 图片长按事件
     */
    protected void imageLongClick(String url) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to ActivityResultHelper first, whatever its request code.
        ActivityResultHelper.dispatch(requestCode, resultCode, data);
        if (requestCode == 3825) {
            // With no pending upload callback, the page did not ask for a file, so nothing is
            // answered.
            if (chromeClient != null && chromeClient.uploadMessage == null && chromeClient.uploadMessageAboveL == null)
                return;
            // The value is null unless the chooser succeeded with data, and in that case the
            // single-file path falls back to outputUri.
            Uri result = data == null || resultCode != Activity.RESULT_OK ? null : data.getData();
            // When both callbacks are pending, the multi-file callback takes precedence.
            if (chromeClient.uploadMessageAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, data);
            } else if (chromeClient.uploadMessage != null) {
                if (result == null) {
                    chromeClient.uploadMessage.onReceiveValue(chromeClient.outputUri);
                    chromeClient.uploadMessage = null;
                } else {
                    chromeClient.uploadMessage.onReceiveValue(result);
                    chromeClient.uploadMessage = null;
                }
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        ActivityInitializer.init(this);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        setContentView(R.layout.x5web_js_layou_activtity);
        // This is a subclass hook: a null title bar leaves the title container empty and makes
        // getTitleTextView the title source.
        titleBar = createTitleBar();

        reloadButton = (Button) findViewById(R.id.re_btj);
        config = ConfigManager.getInstance().getProperties();
        webView = (X5WebView) findViewById(R.id.basex5_web);
        errorView = findViewById(R.id.ll_base_web_error);
        loadingView = findViewById(R.id.x5_shoploading_view);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.basex5_refresh);
        // Pull-to-refresh starts disabled, so RefreshListener only fires if the layout is enabled
        // later.
        refreshLayout.setEnabled(false);
        refreshLayout.setColorSchemeColors(//下拉刷新动画效果
                Color.rgb(0x24, 0x6f, 0xf6),
                Color.rgb(239, 181, 63),
                Color.rgb(242, 181, 63));
        // Must run before the interface is registered, because the subclass assigns jsInterface
        // here.
        setJSFunction();
        // A null jsFunction name, or a null jsInterface, falls back to registering under
        // JavaScriptInterface.
        if (jsInterface != null && jsFunction() != null) {
            webView.addJavascriptInterface(jsInterface, jsFunction());
        } else webView.addJavascriptInterface(jsInterface, "JavaScriptInterface");
        titleContainer = (FrameLayout) findViewById(R.id.base_web_title);
        progressBar = (ProgressBar) findViewById(R.id.base_web_progressBar);
        progressBar.setMax(100);
        if (titleBar != null) {
            titleContainer.addView(titleBar.get_view());
            titleBar.getLeft_button().setOnClickListener(new TitleBackListener(this));
        }
        refreshLayout.setOnRefreshListener(new RefreshListener(this));
        reloadButton.setOnClickListener(new ReloadClickListener(this));
        WebSettingsRegistry.configure(webView);
        //图片长按事件
        webView.getView().setOnLongClickListener(new ImageLongClickListener(this));
        chromeClient = new X5ChromeClient(this, this);
        // The default title comes from the subclass, and the title view is either the title bar's
        // text or whatever getTitleTextView returns.
        chromeClient.setDefaultTitle(setTitle());
        chromeClient.setProgressBar(progressBar);
        if (titleBar != null) chromeClient.setTitleView(titleBar.getTitle_text());
        else {
            TextView titleTextView = getTitleTextView();
            if (titleTextView != null) chromeClient.setTitleView(titleTextView);
        }
        webView.setWebChromeClient(chromeClient);
        webViewClient = new X5ViewClient(this, this, loadingView);
        webViewClient.setBackActionListener(new BackCallback(this));
        // The optional callback is shared by both clients, and a null return leaves both without
        // one.
        WebCallBack call = setX5WebViewCallBack();
        if (call != null) {
            webViewClient.setWebCallBack(call);
            chromeClient.setWebCallBack(call);
        }
        webViewClient.setUrlInterceptor(urlLoadingInterface);
        webView.setWebViewClient(webViewClient);
        try {
            // Build.VERSION.SDK is a string, so parsing sits inside the try; on API 11 and above
            // the window is hardware accelerated.
            if (Integer.parseInt(Build.VERSION.SDK) >= 11) {
                getWindow()
                        .setFlags(
                                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //子类可以自定义布局预留
        onSetView();
        //下载
        if (webView.getX5WebViewExtension() != null)
            webView.setDownloadListener(new X5JSDownloadListener(this));
        //加载新的地址
        webView.loadUrl(webUrl());
    }

    /**
     * 子类可以重写此方法可以在销毁的时候调用
     * 如果子类需要重写此方法,需要在重写方法中调用super.onDestroy();
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.destroy();
        }
        Logger.info(logTag, "销毁");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through web history while possible; otherwise the activity finishes and the
        // event still reaches the superclass handler.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
                return true;
            } else finish();
        }
        return super.onKeyDown(keyCode, event);

    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger.info(logTag, "暂停");
        // PageTracker's pause and resume calls are paired with the activity's own lifecycle
        // callbacks.
        PageTracker.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        PageTracker.onResume(this);
    }

    //设置监听
    public void setShouldOverrideUrlLoadingInterface(UrlInterceptor urlLoadingInterface) {
        // The value is read only once, when onCreate hands it to the web view client, so calls
        // made after that point do not reach the client.
        this.urlLoadingInterface = urlLoadingInterface;
    }

    /**
     * 设置webview回调
     */
    public WebCallBack setX5WebViewCallBack() {
        // Called once during onCreate, so returning a different callback later changes nothing.
        return null;
    }

    /**
     * 设置加载进度条颜色
     */
    public void setmPageLoadingProgressDrawable(Drawable color) {
        // Requires onCreate to have assigned progressBar first; a null drawable is ignored and the
        // current one is kept.
        if (null != color)
            progressBar.setProgressDrawable(color);
    }

}
