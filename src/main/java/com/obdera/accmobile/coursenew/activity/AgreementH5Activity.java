/*
 * Agreement web page: it reads the URL from the "agreement_url" extra, serves it to the web base
 * class through webUrl(), installs an AgreementJsBridge and sets its own click listeners on the
 * title bar.
 */
package com.obdera.accmobile.coursenew.activity;

import com.obdera.accmobile.app.ui.widget.TitleWithDividerView;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.web.X5JSWebActivity;

public class AgreementH5Activity extends X5JSWebActivity {
    private String agreementUrl;

    @Override
    public TitleBar createTitleBar() {
        // Stored here and only returned by webUrl(); no other method in this class sets it.
        agreementUrl = getIntent().getStringExtra("agreement_url");
        return new TitleWithDividerView(this);
    }

    @Override
    protected void setJSFunction() {
        initJsBridge();

    }

    private void initJsBridge() {
        jsInterface = new AgreementJsBridge(this, webView);
    }

    @Override
    protected String setTitle() {
        return null;
    }

    @Override
    protected void onSetView() {
        if (webView != null) {
            // The visible title comes from the loaded page, since setTitle() returns null.
            titleBar.getTitle_text().setText(webView.getTitle());
        }
        ((TitleWithDividerView)this.titleBar).divider.setOnClickListener(new AgreementBackClickListener(this));
        // The divider and the left button get separate listeners, each built with this activity.
        titleBar.getLeft_button().setOnClickListener(new AgreementWebBackClickListener(this));
    }

    @Override
    protected String webUrl() {
        return agreementUrl;
    }

    @Override
    protected String jsFunction() {
        return "JavaScriptInterface";
    }

}
