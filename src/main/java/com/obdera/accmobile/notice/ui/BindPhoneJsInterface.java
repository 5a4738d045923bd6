/*
 * Registers itself on the given X5WebView through JsBridge so the page's script can call
 * bindMobilePhoneSucess; that call shows a short toast on BindingPhoneWebActivity and then
 * finishes that activity.
 */
package com.obdera.accmobile.notice.ui;

import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.obdera.framework.util.ToastUtils;
import com.obdera.web.bridge.JsBridge;
import com.obdera.web.widget.X5WebView;

/**
 * js回调
 */
class BindPhoneJsInterface extends JsBridge {
    final BindingPhoneWebActivity activity;

    BindPhoneJsInterface(BindingPhoneWebActivity activity, X5WebView webView) {
        super(webView);
        this.activity = activity;
    }

    /**
     * 绑定手机号成功
     */
    @JavascriptInterface
    public void bindMobilePhoneSucess() {
        ToastUtils.showToastWithDuration(activity, "关联成功！", Toast.LENGTH_SHORT);
        activity.finish();
    }
}
