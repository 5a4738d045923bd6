/*
 * Shows the forgot-password web page inside an X5 web view, under a title bar whose left button
 * closes the screen. initData builds the page URL from LoginUrlType.REBACKPSW. webViewClient
 * intercepts each navigation and decides whether to dial, finish or keep loading.
 */
package com.obdera.accmobile.login.activities;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.login.net.url.LoginUrlBuilder;
import com.obdera.accmobile.login.net.url.LoginUrlType;
import com.obdera.web.widget.X5ProgressWebView;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 忘记密码页面
 * 
 */
public class LoginRestPswActivity extends BaseModelActivity {
    X5ProgressWebView webView;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_login_resetpsw);

    }

    @Override
    protected void readIntentData() {

    }

    @Override
    protected void findViews() {
        webView = (X5ProgressWebView) findViewById(R.id.x5_resetpsw);
        // webViewClient is set by a field initializer, so it already exists when findViews runs.
        webView.x5WebView.setWebViewClient(webViewClient);
        titleBar.getLeftButton().setVisibility(View.VISIBLE);
        titleBar.getLeftButton().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        webView.setTitle(titleBar.getTitleView());
    }

    @Override
    protected void bindListeners() {

    }

    @Override
    protected void initData() {
        LoginUrlType url = LoginUrlType.REBACKPSW;
        LoginUrlBuilder urlBuilder = new LoginUrlBuilder(this);
        String requestUrl = urlBuilder.build(url);
        webView.x5WebView.loadUrl(requestUrl);
    }

    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
            } else if (url.contains("updatePasswordSuccess")) {
                finish();
            } else {
                view.loadUrl(url);
            }
            // Returning true for every URL means the web view never navigates on its own and each
            // branch above decides what happens. For example, "tel:" hands the number to whatever
            // app handles ACTION_VIEW, and a URL containing "updatePasswordSuccess" closes the
            // screen without loading it.
            return true;
        }
    };
}
