/*
 * Shows a single page from the "url" intent extra in a progress web view that has its own
 * HomeHbWebViewClient.
 */
package com.obdera.accmobile.home.activities;

import android.content.Intent;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.framework.util.StringUtils;
import com.obdera.web.widget.X5ProgressWebView;

public class HomeHbActivity extends BaseModelActivity {
    private String url;
    private X5ProgressWebView webView;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_home_hb);
    }

    @Override
    protected void findViews() {
        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra("url");
        }
    }

    @Override
    protected void updateUI() {

    }

    @Override
    protected void setListeners() {
        // The web view is looked up here rather than in findViews, and initExtras uses it, so this
        // must run first.
        webView = (X5ProgressWebView) findViewById(R.id.web_hb);
        webView.webView.setWebViewClient(new HomeHbWebViewClient(this));
    }

    @Override
    protected void initExtras() {
        // With a missing or empty URL, nothing loads and no loading view is shown.
        if (StringUtils.isNotEmpty(url)) {
            showLoadingView();
            webView.webView.loadUrl(url);
        }
    }
}
