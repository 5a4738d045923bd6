/*
 * Shows a web page from the "url" extra in the X5 JS web activity and adds a share button that
 * shares that page's title, url and share text. It registers on EventBus while creating its title
 * bar and unregisters on destroy. Shares requested from page script arrive as ShareEvent2 under
 * the "JS_SHARE" tag and are forwarded to ShareHelper.shareByConfig.
 */
package com.obdera.accmobile.home.activities;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.entity.ShareMessage;
import com.obdera.accmobile.app.ui.widget.TitleBarView;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.analytics.ShareHelper;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.baseui.share.ShareEvent2;
import com.obdera.framework.util.AppInfoUtils;
import com.obdera.framework.util.StringUtils;
import com.obdera.web.X5JSWebActivity;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class FamousTeacherDetailActivity extends X5JSWebActivity implements View.OnClickListener {
    private String title;
    private String url;
    private String shareContent;

    @Override
    public TitleBar createTitleBar() {
        // Registration lives here and is undone in onDestroy.
        EventBus.getDefault().register(this);
        return new TitleBarView(this);
    }

    @Override
    protected String jsFunction() {
        return "JavaScriptInterface";
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        // Only the right share button is given this listener, in onSetView, so every click here is
        // a share.
        ShareMessage message = new ShareMessage();
        message.setContent(shareContent);
        message.setTitle(title);
        message.setUrl(url);
        AppPreferences.getInstance().setSharePosition("名师");
        // A null url is stored as an empty string.
        AppPreferences.getInstance().setShareContentUrl(url == null ? "":url);
        ShareHelper.dispatchShare(this, message,"share_web");
        // The share flag is set on the web view only when one exists.
        if (webView != null) {
            webView.setShareFlag(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onSetView() {
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        if (!StringUtils.isEmpty(title)) {
            titleBar.getTitle_text().setText(title);
        } else {
            // Falls back to the app name when no title extra is given.
            titleBar.getTitle_text().setText(AppInfoUtils.getAppName(this));
        }
        titleBar.getRight_button().setVisibility(View.VISIBLE);
        titleBar.getRight_button().setText("分享");
        titleBar.getRight_button().setOnClickListener(this);
        shareContent = getIntent().getStringExtra("shareContent");
    }

    @Override
    protected void setJSFunction() {
        // FamousTeacherJsBridge is given both this activity and the web view.
        jsInterface = new FamousTeacherJsBridge(this, webView);
    }

    @Override
    protected String setTitle() {
        return null;
    }


    @Override
    protected String webUrl() {
        return url;
    }

    @Subscriber(tag = "JS_SHARE")
    public void shareSuccessCallBack(ShareEvent2 objects) {
        ShareHelper.shareByConfig(objects);
    }
}
