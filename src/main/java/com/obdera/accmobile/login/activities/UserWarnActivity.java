/*
 * Shows an H5 user notice page in an X5 web view with the title bar's right view hidden. Its URL
 * carries the uid and username extras.
 */
package com.obdera.accmobile.login.activities;

import android.view.View;

import com.obdera.accmobile.app.ui.widget.AppTitleBar;
import com.obdera.accmobile.login.net.url.LoginUrlBuilder;
import com.obdera.accmobile.login.net.url.LoginUrlType;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.framework.log.LogUtil;
import com.obdera.framework.net.url.UrlParams;
import com.obdera.web.X5WebActivity;

/**
 * H5用户提示页面
 * 
 */
public class UserWarnActivity extends X5WebActivity {
    String uid, userNameParam;

    @Override
    public TitleBar createWebTitleBar() {
        return new AppTitleBar(this);
    }

    @Override
    protected void handleImageLongPress() {

    }

    @Override
    protected void setupViews() {
        webTitleBar.getRightView().setVisibility(View.GONE);
    }

    @Override
    protected String getUrl() {
        UrlParams url = LoginUrlType.USER_WEARING;
        // The extras are read each time the URL is requested, and a missing one is passed to
        // addParam as null. The intent key is "username", while the URL parameter is "userName".
        uid = getIntent().getStringExtra("uid");
        userNameParam = getIntent().getStringExtra("username");
        url.addParam("uid", uid);
        url.addParam("userName", userNameParam);
        LoginUrlBuilder urlbuilder = new LoginUrlBuilder(this);
        String urlStr = urlbuilder.build(url);
        LogUtil.debug("H5", urlStr);
        return urlStr;
    }

    @Override
    protected String getTitleText() {
        return null;
    }
}
