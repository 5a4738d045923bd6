/*
 * Shows a web page whose url and title come from intent extras, in a plain Android WebView.
 * JavaScript is on, and caching and saved form data are off. createTitleBar builds the title bar
 * that initViews fills with the title set by getIntentData. loadPage loads the url when the
 * network is available; otherwise showError swaps the web view for an error layout with a retry
 * button. Page events go to InforDetailWebViewClient and load progress to InforDetailChromeClient.
 */
package com.obdera.accmobile.home.activities;

import android.annotation.SuppressLint;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.app.ui.widget.TitleBarView;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.framework.util.NetworkUtil;

/**
 * 资讯详情
 */
public class InforDetailActivity extends BaseModelActivity {

    private TitleBarView titleBar;
    private LinearLayout emptyLayout;
    private TextView errorTextView;
    private TextView retryButton;
    private String url;
    private String title;
    protected ProgressBar progressBar;
    protected WebView webView;

    @Override
    public TitleBar createTitleBar() {
        titleBar = new TitleBarView(InforDetailActivity.this);
        return titleBar;
    }

    @Override
    protected void initViews() {
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        // The bar stays hidden until the chrome client reports progress.
        progressBar.setIndeterminate(true);
        progressBar.setVisibility(View.GONE);
        emptyLayout = (LinearLayout) findViewById(R.id.ll_infor_web_error);
        errorTextView = (TextView) findViewById(R.id.tv_error_text);
        retryButton = (TextView) findViewById(R.id.bn_error_retry);
        webView = (WebView) findViewById(R.id.infor_detail_web_view);

        // Shows null text when the title extra is missing.
        titleBar.getTitle_text().setText(title);
        titleBar.getRight_button().setVisibility(View.VISIBLE);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initData() {
        WebSettings settings = webView.getSettings();
        // JavaScript is on, form data and passwords are not saved, and zoom is allowed.
        settings.setJavaScriptEnabled(true);
        settings.setSaveFormData(false);
        settings.setSavePassword(false);
        settings.setSupportZoom(true);
        // Both the app cache and the HTTP cache are disabled, so each load fetches the page again.
        settings.setAppCacheEnabled(false);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // webViewClient is a field set at construction, so it is ready here.
        webView.setWebViewClient(webViewClient);
        // 加载进度条
        webView.setWebChromeClient(new InforDetailChromeClient(this));

        loadPage();
    }

    @Override
    protected void getIntentData() {
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
    }

    @Override
    protected void setLayout() {
        setContentView(R.layout.activity_infor_detail);
    }

    @Override
    protected void setListeners() {
        titleBar.getLeft_button().setOnClickListener(new InforDetailCloseClickListener(this));
    }

    final void loadPage() {
        // Hides the error layout and shows the web view again before loading, undoing showError.
        if (NetworkUtil.isNetworkAvailable(context)) {
            emptyLayout.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            webView.loadUrl(url);
        } else {
            showError();
        }
    }

    private void showError() {
        // The progress bar is hidden too, so a load that was in progress does not stay visible
        // over the error.
        webView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        // A new retry listener is attached each time the error is shown.
        retryButton.setOnClickListener(new InforDetailActionClickListener(this));
    }

    private WebViewClient webViewClient = new InforDetailWebViewClient(this);
}
