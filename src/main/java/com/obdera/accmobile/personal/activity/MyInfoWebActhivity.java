/*
 * Shows a web page whose address and title arrive as the "url" and "title" intent extras, read in
 * onSetView. The base class gets the address from webUrl, the title from setTitle, and a
 * JavaScript bridge built by setJSFunction under the name returned by jsFunction.
 */
package com.obdera.accmobile.personal.activity;

import android.content.Intent;

import com.obdera.accmobile.app.ui.widget.TitleBarView;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.framework.util.StringUtils;
import com.obdera.web.X5JSWebActivity;

/**
 * 展示H5页面
 */
public class MyInfoWebActhivity extends X5JSWebActivity {
    private String url = ""; // 链接
    private String title = ""; // 标题

    @Override
    public TitleBar createTitleBar() {
        return new TitleBarView(MyInfoWebActhivity.this);
    }

    @Override
    protected String jsFunction() {
        return "JavaScriptInterface";
    }

    @Override
    protected String webUrl() {
        return url;
    }

    @Override
    protected String setTitle() {
        // An empty title gives null here, while onSetView still writes the raw extra into the
        // title bar text.
        if (StringUtils.isNotEmpty(title)) {
            return title;
        }
        return null;
    }

    @Override
    protected void onSetView() {
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        title = intent.getStringExtra("title");
        titleBar.getTitle_text().setText(title);
    }

    @Override
    protected void setJSFunction() {
        jsInterface = new MyInfoWebViewClient(this, webView);
    }
}
