/*
 * Ties the intro web page's load progress to PlayerIntroduceView's loading layout.
 */
package com.obdera.accmobile.newplayer.video.free;

import android.view.View;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

class IntroWebChromeClient extends WebChromeClient {

    final PlayerIntroduceView introView;

    IntroWebChromeClient(PlayerIntroduceView introView) {
        this.introView = introView;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Any progress below 100, for example 40, shows the loading layout and 100 hides it. The
        // layout therefore reappears whenever a new page starts loading.
        if (newProgress == 100) {
            introView.loadingLayout.setVisibility(View.GONE);
        } else {
            introView.loadingLayout.setVisibility(View.VISIBLE);
        }
        super.onProgressChanged(view, newProgress);
    }

}
