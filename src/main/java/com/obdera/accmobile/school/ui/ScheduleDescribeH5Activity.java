/*
 * Web screen that loads the URL from the "describeUrl" extra under the title returned by setTitle.
 * It puts its own chrome client on the web view and its own JS interface object. goBackOrFinish
 * steps back through the page history and closes the screen only when no earlier page remains.
 */
package com.obdera.accmobile.school.ui;

import android.view.View;

import com.obdera.accmobile.app.ui.widget.TitleWithDividerView;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.web.X5JSWebActivity;

public class ScheduleDescribeH5Activity extends X5JSWebActivity {

    @Override
    public TitleBar createTitleBar() {
        TitleWithDividerView titleBar = new TitleWithDividerView(this);
        // The divider view gets the back listener and the left button gets the refresh listener;
        // what each click does lies in those classes.
        titleBar.divider.setOnClickListener(new ScheduleDescribeBackClickListener(this));
        titleBar.getRight_button().setVisibility(View.GONE);
        titleBar.getLeft_button().setOnClickListener(new ScheduleDescribeRefreshClickListener(this));
        return titleBar;
    }

    final void goBackOrFinish() {
        // Going back through the page history first means the screen only closes from the first
        // page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected String jsFunction() {
        return "JavaScriptInterface";
    }

    @Override
    protected void onSetView() {
        webView.setWebChromeClient(new ScheduleDescribeChromeClient(this));
    }

    @Override
    protected void setJSFunction() {
        jsInterface = new ScheduleDescribeWebViewClient(this, webView);
    }

    @Override
    protected String setTitle() {
        return "问卷";
    }

    @Override
    protected String webUrl() {
        // A missing extra gives a null URL.
        return getIntent().getStringExtra("describeUrl");
    }
}
