/*
 * Web page screen for the URL given in the intent extra url, with its own back view, module title
 * and retry layout. All three base factory methods return null, so the base class's title bar,
 * loading view and error view are not used. updateUI loads the page only when the network is
 * available, and otherwise shows the error layout, whose retry listener is built with this
 * activity. Because updateUI reads url, initData must have run before it.
 */
package com.obdera.accmobile.home.activities;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.obdera.webcast.R;
import com.obdera.accmobile.app.ui.widget.LoadErrLayout;
import com.obdera.accmobile.app.ui.widget.LoadingLayout;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.baseui.activity.BaseActivity;
import com.obdera.baseui.activity.views.LoadingIndicator;
import com.obdera.baseui.activity.views.TextTitleBar;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.UiUtil;

public class BannerActivity extends BaseActivity {
    private WebView webView;
    private LoadErrLayout errorLayout;
    private TextView backView, titleView;

    /**
     * Filled by initData from the intent extra url; it is null if that extra is missing.
     */
    String url;
    LoadingLayout loadingLayout;

    @Override
    public LoadingIndicator createErrorView() {
        return null;
    }

    @Override
    public TextTitleBar createLoadingView() {
        return null;
    }

    @Override
    public TitleBar createTitleBar() {
        return null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed in both branches by returning true, so the default back
        // handling never runs for it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                exit();
            }
            return true;

        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Hides the error layout before every load, so a retry clears the error shown by an earlier
     * offline attempt.
     */
    final void loadPage(String url) {
        errorLayout.setVisibility(View.GONE);
        webView.loadUrl(url);
    }

    private void exit() {
        BannerActivity.this.finish();
    }

    @Override
    protected void findViews() {
        backView = (TextView) this.findViewById(R.id.top_left_bt);
        titleView = (TextView) this.findViewById(R.id.module_title);
        // The title text comes from stored preferences, not from the loaded page.
        titleView.setText(AppPreferences.getInstance().getModuleTitle());
        // Enlarges the back view's touch area using the four values passed for its sides.
        UiUtil.expandTouchArea(backView, 100, 100, 100, 100);
        findViewById(R.id.top_right).setVisibility(View.GONE);
        webView = (WebView) this.findViewById(R.id.bannerWebView);
        loadingLayout = (LoadingLayout) findViewById(R.id.ll_loading_view);
        errorLayout = (LoadErrLayout) this.findViewById(R.id.error_layout);



    }

    @Override
    protected void updateUI() {
        // JavaScript is switched on before the first load, so scripts on the page run from the
        // start.
        webView.getSettings().setJavaScriptEnabled(true);
        if (NetworkUtil.isNetworkAvailable(context)) {
            loadPage(url);
        } else {
            errorLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void setListeners() {
        backView.setOnClickListener(new BannerCloseListener(this));
        webView.setWebViewClient(new BannerWebViewClient(this));
        errorLayout.setRetryClickListener(new BannerClickListener(this));
    }



    @Override
    protected void initData() {
        url = getIntent().getStringExtra("url");
    }

    @Override
    protected void release() {
        // Only logs; nothing is cancelled or released here.
        Logger.info("info", "release " + TAG + "'S  request");
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.banner_activity);
    }

}
