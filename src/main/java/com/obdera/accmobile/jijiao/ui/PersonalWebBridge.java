/*
 * A JsBridge for the profile-editing page that exposes one callback to the page's JavaScript.
 */
package com.obdera.accmobile.jijiao.ui;

import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.obdera.framework.util.ToastUtils;
import com.obdera.web.bridge.JsBridge;
import com.obdera.web.widget.X5WebView;

class PersonalWebBridge extends JsBridge {

    PersonalWebBridge(PersonalWebActivity activity, X5WebView webView) {
        super(webView);
        this.activity = activity;
    }

    final PersonalWebActivity activity;

    /**
     * 修改成功之后关闭页面
     */
    @JavascriptInterface
    public void jxjyModifyUserInfoSuccess() {
        ToastUtils.showToast(activity, "修改成功", Toast.LENGTH_LONG);
        activity.finish();
    }
}
