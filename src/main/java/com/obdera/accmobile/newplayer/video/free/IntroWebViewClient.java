/*
 * Handles load errors and link navigation for the intro web page in PlayerIntroduceView.
 */
package com.obdera.accmobile.newplayer.video.free;

import android.view.View;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

class IntroWebViewClient extends WebViewClient {

    final PlayerIntroduceView introView;

    IntroWebViewClient(PlayerIntroduceView introView) {
        this.introView = introView;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode,
                                String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // Any load error shows the error layout with a network message. Nothing here hides it
        // again; PlayerIntroduceView hides it before loading a valid URL.
        introView.loadErrLayout.setVisibility(View.VISIBLE);
        introView.loadErrLayout.setErrText("页面请求失败,请检查网络是否异常!");
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Every link is loaded inside this same web view, and returning true stops any other
        // handler from opening it.
        view.loadUrl(url);
        return true;
    }

}
