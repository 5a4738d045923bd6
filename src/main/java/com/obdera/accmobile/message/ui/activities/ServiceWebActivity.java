/*
 * Displays one service message, passed as the "snMessage" extra, in an X5 web view that has a
 * JavaScript bridge named "JavaScriptInterface". A message without a URL has its HTML content
 * loaded inline; otherwise its URL is opened. The back key steps back through web history before
 * closing the screen. The title bar's left button and right icon get their own listeners.
 */
package com.obdera.accmobile.message.ui.activities;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.app.ui.widget.TitleBarView;
import com.obdera.accmobile.message.entity.SnMessage;
import com.obdera.web.widget.X5ProgressWebView;

public class ServiceWebActivity  extends BaseModelActivity {
    SnMessage snMessage;
    X5ProgressWebView webView;

    @Override
    protected void findViews() {

    }

    @Override
    protected void init2() {
        setContentView(R.layout.activity_service_web);
    }

    @Override
    protected void updateUI() {

    }

    @Override
    protected void setListeners() {
        // The web view is created and configured here, so this hook must run before initExtras,
        // which loads content into it.
        webView = (X5ProgressWebView) findViewById(R.id.web_sn);
        webView.setX5WebViewCallBack(new WebViewCallback(this));
        // Raises the default font size to 30 for pages that do not set their own.
        webView.webView.getSettings().setDefaultFontSize(30);
        JsInterface javaScriptInterface = new JsInterface(this,webView.webView);
        webView.webView.addJavascriptInterface(javaScriptInterface, "JavaScriptInterface");
    }

    @Override
    protected void initExtras() {
        snMessage = (SnMessage) getIntent().getSerializableExtra("snMessage");
        if (TextUtils.isEmpty(snMessage.getUrl())) {
            // The content is loaded as inline HTML with an explicit UTF-8 charset in the MIME
            // type.
            webView.webView.loadData(snMessage.getContent(), "text/html; charset=UTF-8", null);
        } else {
            if (snMessage.getUrl().startsWith("http")) {
                webView.webView.loadUrl(snMessage.getUrl());
            } else {
                webView.webView.loadUrl("http://" + snMessage.getUrl());
            }
        }

        titleBar.getTitle_text().setText(snMessage.getTitle());
        titleBar.getLeft_button().setOnClickListener(new WebBackListener(this));
        ((TitleBarView) titleBar).rightIcon.setVisibility(View.VISIBLE);
        ((TitleBarView) titleBar).getRightButton().setVisibility(View.GONE);
        ((TitleBarView)titleBar).rightIcon.setOnClickListener(new WebRightButtonListener(this));

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true in both branches consumes the back key, so the default handling does not
        // also close the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.webView.canGoBack()) {
                webView.webView.goBack();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
