/*
 * When a page in the detail web view finishes loading, sets the title bar text to the law's title.
 * It skips this when the title bar or the law is null.
 */
package com.obdera.accmobile.taxrule.activity;

import com.obdera.accmobile.app.ui.widget.SimpleTitleWithDividerView;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

class TaxDetailWebViewClient extends WebViewClient {
    final TaxDetailActivity activity;

    TaxDetailWebViewClient(TaxDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The bar is cast to SimpleTitleWithDividerView. Appending "" turns a null title into the
        // text "null".
        if(this.activity.titleBar != null && this.activity.law != null) {
            ((SimpleTitleWithDividerView)this.activity.titleBar).setTitle(this.activity.law.getTitle() + "");
        }
    }
}
