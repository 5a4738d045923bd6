package com.obdera.accmobile.personal.activity;

import android.webkit.WebChromeClient;

/**
 * A WebChromeClient that overrides no callbacks and only holds a NetWorkActivity reference.
 */
class NetWorkWebChromeClient extends WebChromeClient {
    final NetWorkActivity activity;

    NetWorkWebChromeClient(NetWorkActivity netWorkActivity) {
        this.activity = netWorkActivity;
    }
}
