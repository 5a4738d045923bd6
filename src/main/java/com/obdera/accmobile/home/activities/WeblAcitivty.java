/*
 * Web page activity that loads the URL from the "url" extra. It titles the bar with the "title"
 * extra or, when that is empty, the site name. It installs a WeblActivityWebClient as its
 * JavaScript interface under the name "JavaScriptInterface".
 */
package com.obdera.accmobile.home.activities;

import com.obdera.accmobile.app.ui.widget.TitleBarView;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.framework.util.StringUtils;
import com.obdera.web.X5JSWebActivity;

public class WeblAcitivty extends X5JSWebActivity {


    String pageTitle;

    @Override
    public TitleBar createTitleBar() {
        TitleBarView titleBarView = new TitleBarView(this);
        pageTitle = getIntent().getStringExtra("title");
        String title = !StringUtils.isEmpty(pageTitle) ? pageTitle : AppPreferences.getInstance().getSiteName();
        titleBarView.setTitle(title);
        return titleBarView;
    }

    @Override
    protected String webUrl() {
        return getIntent().getStringExtra("url");
    }


    @Override
    protected void setJSFunction() {
        jsInterface = new WeblActivityWebClient(this, webView);
    }

    @Override
    protected String jsFunction() {
        return "JavaScriptInterface";
    }

    @Override
    protected void onSetView() {
    }

    @Override
    protected String setTitle() {
        // Returns the raw "title" extra stored by createTitleBar, without the site-name fallback.
        return pageTitle;
    }
}
