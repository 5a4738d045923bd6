/*
 * Loads a web page for releasing a device, with a URL built from the userName and plateType
 * extras. It exposes a bridge method that the page calls when the release succeeds, which shows a
 * toast and closes the screen.
 */
package com.obdera.accmobile.login.activities;

import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.obdera.accmobile.app.ui.widget.AppTitleBar;
import com.obdera.accmobile.login.net.url.LoginUrlBuilder;
import com.obdera.accmobile.login.net.url.LoginUrlType;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.framework.net.url.UrlParams;
import com.obdera.framework.util.ToastUtil;
import com.obdera.web.X5JSWebActivity;
import com.obdera.web.js.JsBridge2;

/**
 * 解除设备界面
 * 
 */
public class LoginResetDeviceActivity extends X5JSWebActivity {
    /* 用户名、平台类型 */
    private String userName;
    private String plateType;

    @Override
    protected void setJSFunction() {
        // clearDeviceSucess carries @JavascriptInterface, so a page script can invoke it through
        // the bridge. The method name must match what the page calls.
        jsBridge = new JsBridge2() {
            @JavascriptInterface
            public void clearDeviceSucess() {
                ToastUtil.show(LoginResetDeviceActivity.this, "解除设备成功，请重新登录");
                LoginResetDeviceActivity.this.finish();
            }
        };
    }

    @Override
    public TitleBar createTitleBar() {
        return new AppTitleBar(this);
    }

    @Override
    protected void imageLongClick() {

    }

    @Override
    protected void onSetView() {
        // Both extras are read here and used in webUrl, so this must run before the URL is built,
        // or the fields are still null.
        Intent intent = getIntent();
        userName = intent.getStringExtra("userName");
        plateType = intent.getStringExtra("plateType");
    }

    @Override
    protected String setTitle() {
        return null;
    }

    @Override
    protected String webUrl() {
        UrlParams url = LoginUrlType.RESET_DEVICE;
        url.addParam("userName", userName);
        url.addParam("plateType", plateType);
        LoginUrlBuilder urlbuilder = new LoginUrlBuilder(this);
        return urlbuilder.build(url);
    }

    @Override
    protected String jsFunction() {
        return "JavaScriptInterface";
    }

}
