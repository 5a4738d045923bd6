/*
 * Abstract base for screens that show a web page in an X5WebView and expose a Java object to its
 * scripts. onCreate works in a fixed order: it inflates the layout, calls createTitleBar, reads
 * the config properties and finds the web view. It then calls initJsInterface, registers the
 * result under getJsInterfaceName, and hooks up the title bar, long-press and progress handling
 * before loading getUrl last. Because getUrl is called after initJsInterface, a subclass can set
 * up state in initJsInterface that its URL depends on. Subclasses supply the title bar, the bridge
 * object and its name, the URL and the image long-press action.
 */
package com.obdera.accmobile.shopping.activities;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.obdera.accmobile.R;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.framework.log.LogUtil;
import com.obdera.framework.util.ConfigManager;
import com.obdera.web.js.JsBridge2;
import com.obdera.web.widget.X5WebView;
import app.analytics.page.PageTracker;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.utils.TbsLog;

import java.util.Properties;

/**
 * 用x5内核，要与js交互  使用这个
 */

public abstract class BaseX5JSWebActivity extends Activity {
    protected X5WebView webView;
    private Context context;
    private FrameLayout titleContainer;
    protected Properties settings;
    private ProgressBar progressBar;
  public   TitleBar titleBar;
    private String logTag = "BaseX5JSWebActivity";


    /**
     * Called before settings and webView are set, so an implementation must not use them. It may
     * return null, in which case no title view is added and page titles are ignored.
     */
    public abstract TitleBar createTitleBar();

    public JsBridge2 jsInterface;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = BaseX5JSWebActivity.this;
        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        setContentView(R.layout.x5web_js_layout);
        titleBar = createTitleBar();
        this.settings = ConfigManager.getInstance().getProperties();
        webView = (X5WebView) findViewById(R.id.basex5_web);

        initJsInterface();
        // Both the bridge object and its name must be set by now; otherwise onCreate throws and
        // the screen never opens.
        if (null == jsInterface || getJsInterfaceName() == null) {
            throw new NullPointerException("请定义Js交互");
        } else webView.addJavascriptInterface(jsInterface, getJsInterfaceName());

        titleContainer = (FrameLayout) findViewById(R.id.base_web_title);
        progressBar = (ProgressBar) findViewById(R.id.base_web_progressBar);

        progressBar.setMax(100);
        if (titleBar != null) {
            titleContainer.addView(titleBar.getTitleLayout());
        }
        webView.getView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                WebView.HitTestResult hitTestResult = webView.getHitTestResult();
                switch (hitTestResult.getType()) {
                    case WebView.HitTestResult.IMAGE_TYPE:
                    case WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE:
                        onImageLongClick();
                        break;
                    default:
                        break;
                }
                // Returning false leaves the long press unconsumed, so the web view's own
                // long-press handling still runs.
                return false;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                TbsLog.d(logTag, "title: " + title);
                // A title longer than 16 characters is cut, so a 20-character title shows its
                // first 16 characters followed by "...". Titles of 16 characters or fewer, and
                // null titles, go to the else branch unchanged.
                if (title != null && title.length() > 16) {
                    if (titleBar != null)
                        titleBar.getTitleText().setText(title.subSequence(0, 16) + "...");
                } else {
                    if (titleBar != null)
                        titleBar.getTitleText().setText(title);
                }
            }

            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                progressBar.setProgress(newProgress);
                // The bar is shown for any value below 100 and hidden once loading reports 100.
                if (progressBar != null && newProgress != 100) {
                    progressBar.setVisibility(View.VISIBLE);
                } else if (progressBar != null) progressBar.setVisibility(View.GONE);
            }
        });

        try {
            // FLAG_HARDWARE_ACCELERATED exists from API level 11. If the SDK string fails to
            // parse, the error is caught and the flag is simply skipped.
            if (Integer.parseInt(android.os.Build.VERSION.SDK) >= 11) {
                getWindow()
                        .setFlags(android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                                android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        webView.loadUrl(getUrl());
    }

    /**
     * Called on a long press on an image or an image link, and the press still passes on
     * afterward.
     */
    protected abstract void onImageLongClick();

    @Override
    protected void onResume() {
        super.onResume();
        PageTracker.onResume(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first steps back through the page history. Only when no history is left is the
            // activity finished, and the key event still goes on to the superclass.
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtil.print(logTag, "暂停");
        PageTracker.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // Releases the web view together with the activity.
            webView.destroy();
        }
        LogUtil.print(logTag, "销毁");
    }

    protected abstract String getJsInterfaceName();

    protected abstract void initJsInterface();

    /**
     * Read once, as the last step of onCreate.
     */
    protected abstract String getUrl();

}
