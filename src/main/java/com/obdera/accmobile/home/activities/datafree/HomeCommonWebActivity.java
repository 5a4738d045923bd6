/*
 * Hosts a web page whose URL and title come from intent extras, with a title bar whose back button
 * and back key walk web history before closing. setTitle stores the title that webUrl later
 * checks, and the scholarship title makes the page URL combine with a scholarship address.
 * jsFunction supplies the name JavaScriptInterface, and setJSFunction installs a WebJsBridge bound
 * to the web view.
 */
package com.obdera.accmobile.home.activities.datafree;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.obdera.accmobile.app.ui.widget.TitleWithDividerView;
import com.obdera.accmobile.analytics.AppLogger2;
import com.obdera.accmobile.qa.request.QaUrl;
import com.obdera.accmobile.qa.request.QaUrlBuilder;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.framework.util.StringUtils;
import com.obdera.web.X5JSWebActivity;

public class HomeCommonWebActivity extends X5JSWebActivity {

    private String title;
    private String url;
    /**
     * Defaults to true; the is_visible extra decides whether the divider is visible or invisible.
     */
    private Boolean titleVisible = true;
    private TitleWithDividerView titleBarView;

    @Override
    public TitleBar createTitleBar() {
        titleBarView = new TitleWithDividerView(this);
        return titleBarView;
    }

    @Override
    protected String jsFunction() {
        return "JavaScriptInterface";
    }

    @Override
    protected void onDestroy() {
        // The web view is hidden before the base class tears down.
        if (webView != null) {
            webView.setVisibility(View.GONE);
        }
        super.onDestroy();
    }

    /**
     * 获取奖学金的网址
     */
    private String getScholarshipUrl() {
        // Overwrites the url field with the combined address, so each call combines onto the
        // previous result.
        url = StringUtils.combine(url, QaUrlBuilder.getInstance().getUrl(QaUrl.GET_SCHOLAR_SHIP));
        return url;
    }

    final void goBackOrFinish() {
        // Shared by the title-bar back button and the back key.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key steps through web history first and is consumed here. Other keys are
        // passed to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBackOrFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected String webUrl() {
        // Only an exact title of 奖学金 switches to the scholarship address; a null title uses the
        // extra URL unchanged.
        if (title != null && title.equals("奖学金")) {
            return getScholarshipUrl();
        } else {
            return url;
        }
    }

    @Override
    protected void onSetView() {
        Intent intent = getIntent();
        url = intent.getStringExtra("commwebview_url");
        titleVisible = intent.getBooleanExtra("is_visible", true);
        AppLogger2.error(">>>>mUrl =" + url);
        // title is filled by setTitle, so this log and setTitle(title) below show null if setTitle
        // has not run first.
        AppLogger2.error(">>>>mTitle =" + title);
        titleBarView.divider.setVisibility(titleVisible ? View.VISIBLE : View.INVISIBLE);
        titleBarView.setTitle(title);
        titleBarView.hideRightButton();
        titleBarView.getLeft_button().setOnClickListener(new BackClickListener(HomeCommonWebActivity.this));
        // The divider view also acts as a close control that finishes without walking history.
        titleBarView.divider.setOnClickListener(new CloseClickListener(HomeCommonWebActivity.this));
    }

    @Override
    protected String setTitle() {
        title = getIntent().getStringExtra("commwebview_title");
        return title;
    }

    @Override
    protected void setJSFunction() {
        jsInterface = new WebJsBridge(HomeCommonWebActivity.this, webView);
    }

}
