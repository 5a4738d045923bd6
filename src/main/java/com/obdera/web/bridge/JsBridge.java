/*
 * Exposes methods to page JavaScript through @JavascriptInterface; each one either forwards a
 * named action, sometimes with a string payload, to WebCallbackRegistry or acts on the wrapped web
 * view itself. Only the view field that matches the constructor used is assigned. The view-acting
 * methods try the platform WebView first and the X5 view second, and do nothing when neither is
 * set. Most payload methods drop null or empty strings before dispatching, while jumpLiveRoom and
 * share pass theirs through unchecked.
 */
package com.obdera.web.bridge;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.obdera.web.callback.WebCallbackRegistry;
import com.obdera.web.widget.X5WebView;

/**
 * js桥接类
 */
public abstract class JsBridge {
    /**
     * Assigned only by the platform WebView constructor, so it stays null when the X5 constructor
     * is used.
     */
    private WebView webView;
    /**
     * Assigned only by the X5WebView constructor; when both fields are null, the view methods do
     * nothing.
     */
    private X5WebView x5WebView;

    public JsBridge(X5WebView view) {
        x5WebView = view;
    }

    public JsBridge(WebView view) {
        webView = view;
    }

    @JavascriptInterface
    public void OpenPhonePage(String jsonStr) {
        // TextUtils.isEmpty is true for null and for "", so either input dispatches nothing.
        if (TextUtils.isEmpty(jsonStr)) {
            return;
        }
        // The action key equals the method name, so registry handlers are matched by the name
        // JavaScript calls.
        WebCallbackRegistry.callActionWithData("OpenPhonePage", jsonStr);
    }

    @JavascriptInterface
    public void appAddShoppingCartCallback(String param) {
        if (TextUtils.isEmpty(param)) {
            return;
        }
        WebCallbackRegistry.callActionWithData("appAddShoppingCartCallback", param);
    }

    @JavascriptInterface
    public void appBuyCourseCallback(String param) {
        if (TextUtils.isEmpty(param)) {
            return;
        }
        WebCallbackRegistry.callActionWithData("appBuyCourseCallback", param);

    }

    @JavascriptInterface
    public final void callNativeLogin() {
        // 调用原生登录页
        WebCallbackRegistry.callAction("callNativeLogin");
    }

    @JavascriptInterface
    public final void closeCurrentPage() {
        // 关闭当前页面
        if (webView != null) {
            Context c = webView.getContext();
            // Only an Activity context can be finished; a view built on any other context leaves
            // this call without effect.
            if (c != null && c instanceof Activity) {
                ((Activity) c).finish();
            }
        } else if (x5WebView != null) {
            Context c = x5WebView.getContext();
            if (c != null && c instanceof Activity) {
                ((Activity) c).finish();
            }
        }
    }

    @JavascriptInterface
    public final void goToCustomerService() {
        // 进入客服中心
        WebCallbackRegistry.callAction("goToCustomerService");
    }

    @JavascriptInterface
    public final void gobackParentPage() {
        // 返回上一次页面，无法后退时关闭当前页面
        if (webView != null) {
            // History comes first: the activity is finished only once the view reports it cannot
            // go back.
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                Context c = webView.getContext();
                if (c != null && c instanceof Activity) {
                    ((Activity) c).finish();
                }
            }
        } else if (x5WebView != null) {
            if (x5WebView.canGoBack()) {
                x5WebView.goBack();
            } else {
                Context c = x5WebView.getContext();
                if (c != null && c instanceof Activity) {
                    ((Activity) c).finish();
                }
            }
        }
    }


    /**
     * Unlike the mobile_Remote methods, forwards data even when it is null or empty.
     */
    @JavascriptInterface
    public final void jumpLiveRoom(String data) {
        // 进入直播间
        WebCallbackRegistry.callActionWithData("jumpLiveRoom", data);
    }

    @JavascriptInterface
    public final void mobile_RemoteLive(String data) {
        if (TextUtils.isEmpty(data)) {
            return;
        }
        // 直播
        WebCallbackRegistry.callActionWithData("mobile_RemoteLive", data);
    }

    @JavascriptInterface
    public final void mobile_RemoteNewPaper(String data) {
        if (TextUtils.isEmpty(data)) {
            return;
        }
        // 测试[新版]
        WebCallbackRegistry.callActionWithData("mobile_RemoteNewPaper", data);
    }

    @JavascriptInterface
    public final void mobile_RemotePaper(String data) {
        if (TextUtils.isEmpty(data)) {
            return;
        }
        // 测试
        WebCallbackRegistry.callActionWithData("mobile_RemotePaper", data);
    }

    @JavascriptInterface
    public final void mobile_RemotePlay(String data) {
        if (TextUtils.isEmpty(data)) {
            return;
        }
        // 视频
        WebCallbackRegistry.callActionWithData("mobile_RemotePlay", data);
    }

    @JavascriptInterface
    public final void reloadCurrentPage() {
        // 重新刷新当前页面
        if (webView != null) {
            webView.reload();
        } else if (x5WebView != null) {
            x5WebView.reload();
        }

    }

    /**
     * 分享
     */
    @JavascriptInterface
    public void share(String url) {
        // Only the X5 view records a share flag; with a platform WebView the share action is still
        // dispatched.
        if (x5WebView != null) {
            x5WebView.setShareFlag(true);
        } else if (webView != null) {
        }
        WebCallbackRegistry.callActionWithData("share", url);
    }

}
