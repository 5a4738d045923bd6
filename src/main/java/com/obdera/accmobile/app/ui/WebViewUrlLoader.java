/*
 * Decides where WebViewPostActivity's web view navigations go. It always reports the URL as
 * handled, so the web view never loads it on its own.
 */
package com.obdera.accmobile.app.ui;

import android.content.Intent;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.login.LoginUtils;
import com.obdera.web.bridge.UrlInterceptor;
import com.tencent.smtt.sdk.WebView;

/**
 * WebView URL拦截.
 * 说明：
 * 首页类型下首次加载直接加载URL，之后已登录时在新页面打开URL，
 * 未登录时打开登录界面；
 * 其他情况直接加载URL.
 */
class WebViewUrlLoader implements UrlInterceptor {
    final WebViewPostActivity activity;

    WebViewUrlLoader(WebViewPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrl(WebView webView, String url) {
        if ("first_page".equals(activity.type)) {
            // On a "first_page" screen, the first navigation clears firstLoad and falls through to
            // load in place.
            if (activity.firstLoad) {
                activity.firstLoad = false;
            } else {
                if (!"mine".equals(activity.type)) {
                    // Later links open in a new WebViewPostActivity marked as inner when the user
                    // is signed in. Otherwise the login screen opens and the link is dropped.
                    if (SessionFacade.isSignedIn()) {
                        Intent mIntent = new Intent(activity, WebViewPostActivity.class);
                        mIntent.putExtra("url", url);
                        mIntent.putExtra("isInner", "1");
                        activity.startActivity(mIntent);
                    } else {
                        LoginUtils.startLogin(activity);
                    }
                }
                // The current page stays as it is, and nothing loads here.
                return true;
            }
        }

        // Every other type, and the first "first_page" load, navigates in place.
        webView.loadUrl(url);
        return true;
    }
}
