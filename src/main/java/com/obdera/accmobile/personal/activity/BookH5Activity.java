/*
 * Shows a fixed web page for book activation through the shared web-activity base class, which
 * reads the URL, JavaScript bridge name, bridge object and title bar from the overrides below.
 */
package com.obdera.accmobile.personal.activity;

import com.obdera.accmobile.app.ui.widget.TitleWithDividerView;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.web.X5JSWebActivity;

/**
 * 图书激活
 */

public class BookH5Activity extends X5JSWebActivity {
    @Override
    protected void onSetView() {
        titleBar.getTitle_text().setText("图书激活");
        ((TitleWithDividerView) titleBar).divider.setOnClickListener(new BookH5FinishListener(this));
        titleBar.getLeft_button().setOnClickListener(new BookH5BackListener(this));
    }

    @Override
    protected String jsFunction() {
        return "JavaScriptInterface";
    }

    @Override
    protected void setJSFunction() {
        jsInterface = new BookH5WebHelper(this, webView);
    }

    @Override
    protected String webUrl() {
        return "http://m.learning.example/m_member/mxcz/mxcz.shtm";
    }

    @Override
    protected String setTitle() {
        return null;
    }


    @Override
    public TitleBar createTitleBar() {
        return new TitleWithDividerView(this);
    }
}
