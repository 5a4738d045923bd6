/*
 * Web screen that loads the USER_WEARING page with the "uid" and "username" Intent extras as query
 * parameters. UserWarnWebHelper is installed as the JavaScript interface, and the title bar's
 * right button is hidden.
 */
package com.obdera.accmobile.login.ui;

import android.view.View;

import com.obdera.accmobile.api.request3.ApiRequestBuilder;
import com.obdera.accmobile.signin.parse.request.RequestType;
import com.obdera.accmobile.app.ui.widget.TitleBarView;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.framework.data.config.BaseRequestType;
import com.obdera.web.X5JSWebActivity;

/**
 * 用户穿戴提示
 *
 */

public class UserWarnActivity extends X5JSWebActivity {
    private String uid, username;

    @Override
    public TitleBar createTitleBar() {
        return new TitleBarView(this);
    }

    @Override
    protected String jsFunction() {
        return "JavaScriptInterface";
    }

    @Override
    protected void onSetView() {
        titleBar.getRight_button().setVisibility(View.GONE);
    }

    @Override
    protected void setJSFunction() {
        jsInterface = new UserWarnWebHelper(this, webView);
    }

    @Override
    protected String setTitle() {
        return null;
    }

    @Override
    protected String webUrl() {
        BaseRequestType wearing = RequestType.USER_WEARING;
        // USER_WEARING is a shared RequestType constant, so its map is cleared first to drop
        // parameters left over from an earlier use.
        wearing.getMap().clear();
        uid = getIntent().getStringExtra("uid");
        // Either extra may be null if the launching Intent did not set it.
        username = getIntent().getStringExtra("username");
        wearing.addParam("uid", uid);
        wearing.addParam("userName", username);
        // The URL is built from the same request object that was just filled with these
        // parameters.
        return ApiRequestBuilder.getInstance().getUrl(wearing);
    }

}
