/*
 * Web screen whose URL comes from the "bannerUrl" intent extra. Its title bar has a text button on
 * the right, CouponWebChromeClient keeps the progress bar and title in step with the page, and
 * CouponWebView serves as the JavaScript bridge.
 */
package com.obdera.accmobile.personal.activity;

import android.view.View;

import com.obdera.accmobile.app.ui.widget.RightTextTitleBar;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.web.X5JSWebActivity;

/**
 * 我的优惠卷
 */
public class CouponActivity extends X5JSWebActivity {

    @Override
    protected void onSetView() {
        titleBar.getRight_button().setText("兑换优惠券");
        titleBar.getRight_button().setOnClickListener(new CouponStoreClickListener(this));
        // The button gets its label and listener but is hidden at once, so its listener can only
        // run if something else makes it visible.
        titleBar.getRight_button().setVisibility(View.GONE);
        webView.setWebChromeClient(new CouponWebChromeClient(this));
    }

    @Override
    protected String jsFunction() {
        return "JavaScriptInterface";
    }

    @Override
    protected void setJSFunction() {
        jsInterface = new CouponWebView(this, webView);
    }


    @Override
    protected String webUrl() {
        // Returns null when the extra is missing.
        String url = getIntent().getStringExtra("bannerUrl");
        return url;
    }

    @Override
    protected String setTitle() {
        return null;
    }

    @Override
    public TitleBar createTitleBar() {
        return new RightTextTitleBar(this);
    }

}
