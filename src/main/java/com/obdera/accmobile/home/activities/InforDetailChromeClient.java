/*
 * Chrome client for the info detail web view whose progress callback only calls the default
 * WebChromeClient behavior.
 */
package com.obdera.accmobile.home.activities;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class InforDetailChromeClient extends WebChromeClient {

    final InforDetailActivity activity;

    InforDetailChromeClient(InforDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
    }


}
