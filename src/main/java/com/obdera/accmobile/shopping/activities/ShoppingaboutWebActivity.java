/*
 * Web page built on X5JSWebActivity that loads the URL from the intent's url extra, using a
 * marquee title bar and a JS bridge exposed as JavaScriptInterface. The right title button appears
 * only when the isComPare extra equals "1". It then gets a compare-style background and a
 * ContactServiceListener; any other value, or no value, hides it.
 */
package com.obdera.accmobile.shopping.activities;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.widget.MarqueeTwoButtonTitleView;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.web.X5JSWebActivity;

public class ShoppingaboutWebActivity extends X5JSWebActivity {

    private MarqueeTwoButtonTitleView titleView;
    String url = "";
    String isComPare = "";

    @Override
    public TitleBar createTitleBar() {
        // Keeps the created view so onSetView can configure its right button.
        titleView = new MarqueeTwoButtonTitleView(this);
        return titleView;
    }

    @Override
    protected String jsFunction() {
        return "JavaScriptInterface";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSetView() {
        isComPare = getIntent().getStringExtra("isComPare");
        if (isComPare == null || isComPare.length() == 0) {
            titleView.getRight_button().setVisibility(View.GONE);
        } else {
            if ("1".equals(isComPare)) {
                titleView.getRight_button().setVisibility(View.VISIBLE);
                // If loading the drawable fails, the error is only printed, and the button stays
                // visible and still gets its listener.
                try {
                    titleView
                            .getRight_button()
                            .setBackground(
                                    ContextCompat.getDrawable(
                                            this,
                                            R.drawable.selector_shoppingcart_about_webview_title_compare));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                titleView.getRight_button().setOnClickListener(new ContactServiceListener(this));
            } else {
                titleView.getRight_button().setVisibility(View.GONE);
            }
        }

    }

    @Override
    protected void setJSFunction() {
        jsInterface = new AboutWebJsInterface(this, webView);
    }

    @Override
    protected String setTitle() {
        return null;
    }

    @Override
    protected String webUrl() {
        // The value is also stored in the url field; a missing extra gives null.
        url = getIntent().getStringExtra("url");
        return url;
    }

}
