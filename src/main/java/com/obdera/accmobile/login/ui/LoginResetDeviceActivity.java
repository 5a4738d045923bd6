/*
 * Shows the reset-login-device flow as a web page in an X5 web view, with ResetDeviceJsBridge
 * registered as the JavaScript interface. onSetView reads the user name and from-tag from the
 * Intent and maps the tag to a plate type through AccountPresenter. webUrl then fills the shared
 * RESET_DEVICE request with these values and builds the page URL. When an activity started with
 * request code 1 returns RESULT_OK, the page's faceValidateSuccess() function is called.
 */
package com.obdera.accmobile.login.ui;

import android.app.Activity;
import android.content.Intent;

import com.obdera.accmobile.account.presenter.AccountPresenter;
import com.obdera.accmobile.api.request3.ApiRequestBuilder;
import com.obdera.accmobile.signin.parse.request.RequestType;
import com.obdera.accmobile.app.ui.widget.TitleBarView;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.framework.data.config.BaseRequestType;
import com.obdera.web.X5JSWebActivity;

/**
 * 重置登录设备
 *
 */

public class LoginResetDeviceActivity extends X5JSWebActivity {
    /**
     * Set in onSetView and read by webUrl as query parameters.
     */
    private String userName,plateType;
    int fromTag;
    @Override
    public TitleBar createTitleBar() {
        return new TitleBarView(this);
    }

    @Override
    protected String jsFunction() {
        return "JavaScriptInterface";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK reaches the page; every other result is passed to
        // super and nothing more.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // Guards against the result arriving before the web view exists.
            if (webView != null) {
                webView.loadUrl("javascript:faceValidateSuccess()");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onSetView() {
        // The extra keys here are "userName" and "fromTag", which differ from the keys used by
        // LoginPhoneBindAct.
        userName = getIntent().getStringExtra("userName");
        fromTag=getIntent().getIntExtra("fromTag",-1);
        // fromTag defaults to -1 when the extra is missing, and that value is still passed to
        // getPlateType.
        plateType= AccountPresenter.getPlateType(fromTag);
    }

    @Override
    protected void setJSFunction() {
        jsInterface = new ResetDeviceJsBridge(this, webView);
    }

    @Override
    protected String setTitle() {
        return null;
    }

    @Override
    protected String webUrl() {
        BaseRequestType reset = RequestType.RESET_DEVICE;
        // RESET_DEVICE is a shared RequestType constant, so its map is cleared first to drop
        // parameters left over from an earlier use.
        reset.getMap().clear();
        reset.addParam("userName", userName);
        reset.addParam("plateType", plateType);
        // ignoreVerify is "1" only when plateType is exactly "mobile"; for any other value,
        // including null, it is an empty string.
        reset.addParam("ignoreVerify", "mobile".equals(plateType)? "1" : "");
        return ApiRequestBuilder.getInstance().getUrl(RequestType.RESET_DEVICE);
    }

}
