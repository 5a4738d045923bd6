/*
 * Abstract activity that shows an X5WebView and mirrors the page's state into plain views. Its own
 * WebChromeClient writes each received page title into a description text and a length-limited
 * title bar, and drives a progress bar that hides at 100. The URL from getUrl() is loaded in
 * onResume, not in onCreate, so the page loads again every time the activity returns to the
 * foreground. createTitleBar returns null by default, so no title bar appears unless a subclass
 * overrides it. Subclasses supply the URL and the image long-press action.
 */
package com.obdera.web;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnLongClickListener;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.framework.util.ActivityUtil;
import com.obdera.framework.util.ConfigManager;
import com.obdera.res.R;
import com.obdera.web.widget.X5WebView;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebView.HitTestResult;
import com.tencent.smtt.utils.TbsLog;

import java.util.Properties;

/**
 * webview
 */
public abstract class X5WebRefreshActivity extends Activity {
    protected X5WebView webView;

    private ProgressBar progressBar;
    protected Properties config;
    private TitleBar titleBar;
    private FrameLayout titleLayout;
    private Context context;
    private String logTag = "X5WebRefreshActivity";
    private TextView refreshText;
    private TextView descriptionText;
    /**
     * Title bar titles longer than this many characters are cut and given a trailing "...".
     */
    private int maxTitleLength = 15;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;
        ActivityUtil.init(this);
        // Uses a different layout and web view id from X5WebActivity; the title container and
        // progress bar ids match.
        setContentView(R.layout.x5web_refresh_layout);
        titleBar = createTitleBar();
        config = ConfigManager.getInstance().getProperties();
        webView = (X5WebView) findViewById(R.id.web_filechooser);
        refreshText = (TextView) findViewById(R.id.refreshText);
        descriptionText = (TextView) findViewById(R.id.web_discription);
        titleLayout = (FrameLayout) findViewById(R.id.base_web_title);
        progressBar = (ProgressBar) findViewById(R.id.base_web_progressBar);
        progressBar.setMax(100);
        // 添加titleBar
        if (titleBar != null) {
            titleLayout.addView(titleBar.getView());
        }
        // refreshText is handed to the custom X5WebView; what it does with it is up to that
        // widget.
        webView.setTitle(refreshText);
        webView.getView().setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Only image and image-anchor hits call handleImageLongPress, and returning false
                // lets the default long-press handling continue.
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
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                TbsLog.d(logTag, "title: " + title);
                // The description always gets the full title; only the title bar copy is
                // shortened.
                descriptionText.setText(title);
                // With the limit of 15, a 20-character title becomes its first 15 characters plus
                // "...". A null or short title goes to the else branch unchanged.
                if (title != null && title.length() > maxTitleLength) {
                    if (null != titleBar) {
                        titleBar.getTitleTextView().setText(title.subSequence(0, maxTitleLength) + "...");
                    }
                } else {
                    if (null != titleBar) {
                        titleBar.getTitleTextView().setText(title);
                    }
                }
            }


            @Override
            public void onProgressChanged(WebView view, int progress) {
                progressBar.setProgress(progress);
                // Any progress below 100 shows the bar, and 100 hides it. For example, 40 leaves
                // the bar visible and 100 hides it.
                if (progressBar != null && progress != 100) {
                    progressBar.setVisibility(View.VISIBLE);
                } else if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        });
        // The download listener is installed only when the X5 extension is present. Downloads open
        // in an external ACTION_VIEW handler, and a missing handler is only logged.
        if (webView.getX5WebViewExtension() != null) {
            webView.setDownloadListener(new DownloadListener() {

                @Override
                public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                            String mimeType, long contentLength) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        TbsLog.d(logTag, "no activity to view download");
                    }
                }
            });

        }
    }

    /**
     * Default of no title bar, which leaves the title container empty and makes onReceivedTitle
     * skip the title bar update.
     */
    public TitleBar createTitleBar() {
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one right after onCreate, so returning from
        // another screen reloads the page.
        webView.loadUrl(getUrl());
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The web view is destroyed before super.onDestroy here, the opposite order from
        // X5WebActivity.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }

    protected abstract String getUrl();

    protected abstract void handleImageLongPress();
}
