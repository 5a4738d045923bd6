/*
 * Web page activity built on X5JSWebActivity: onSetView reads the url and title extras, which
 * webUrl and setTitle then return to the base class, and setJSFunction installs a DetailsWebHelper
 * as the JavaScript interface named by jsFunction.
 */
package com.obdera.accmobile.ebook.ui;

import android.content.Context;
import android.content.Intent;

import com.obdera.accmobile.app.ui.widget.TitleBarView;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.web.X5JSWebActivity;

public class DetailsWebViewActivity extends X5JSWebActivity {
    private String url;
    private Context context;
    private TitleBarView titleBarView;

    private String title;

    @Override
    public TitleBar createTitleBar() {
        context = this;
        titleBarView = new TitleBarView(context);
        return titleBarView;
    }


    @Override
    protected String jsFunction() {
        return "JavaScriptInterface";
    }

    @Override
    protected void onSetView() {
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        title = intent.getStringExtra("title");
    }

    @Override
    protected String webUrl() {
        return url;
    }

    @Override
    protected String setTitle() {
        return title;
    }

    private void initJsInterface() {
        // The helper is built with the base class's webView, so webView must exist when
        // setJSFunction is called.
        jsInterface = new DetailsWebHelper(this, webView);
    }

    @Override
    protected void setJSFunction() {
        initJsInterface();
    }


}
