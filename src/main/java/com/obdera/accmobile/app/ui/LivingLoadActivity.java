package com.obdera.accmobile.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.home.entity.WebCastBean;
import com.obdera.webcast.activity.StartActivity;
import com.tencent.smtt.sdk.WebView;

/**
 * Loading screen of a web cast: opens the cast's mobile page so the live host sets its session
 * cookie, then enters the live room (see LoadingHandler). The cast comes in the "webCastBean"
 * extra.
 */
public class LivingLoadActivity extends Activity {

    ProgressBar progressBar;
    LoadingHandler handler;
    /**
     * Set once the screen is leaving, so a late page-finished message enters nothing.
     */
    boolean isLoading;
    private WebView webView;
    private WebCastBean webCastBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        webView = new WebView(this);
        root.addView(webView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        root.addView(progressBar, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(root);

        handler = new LoadingHandler(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new LivingWebViewClient(this));
        webView.setWebChromeClient(new LivingWebChromeClient(this));

        webCastBean = (WebCastBean) getIntent().getSerializableExtra("webCastBean");
        if (webCastBean == null || webCastBean.getMobileVideoUrl() == null) {
            finish();
            return;
        }
        webView.loadUrl(webCastBean.getMobileVideoUrl());
    }

    /**
     * Opens the web cast room as the signed-in user and closes this screen.
     */
    void enterLive() {
        isLoading = true;
        Intent intent = new Intent(this, StartActivity.class);
        intent.putExtra("uname", SessionFacade.getLoginName());
        intent.putExtra("sid", SessionFacade.getSessionId());
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        isLoading = true;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
