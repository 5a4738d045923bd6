/*
 * X5 web client for PayWebActivity that keeps every navigation out of its own web view. Any URL
 * the page tries to open is launched in a new PayWebH5Activity carrying orderID, url, payType and
 * courseids extras. The page-finished and intercept overrides only defer to the base class.
 */
package com.obdera.accmobile.shopping.activities;

import android.content.Intent;

import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

class PayWebViewClient extends WebViewClient {
    final PayWebActivity activity;

    PayWebViewClient(PayWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        Intent intent = new Intent(activity.context, PayWebH5Activity.class);
        intent.putExtra("orderID", activity.orderId);
        intent.putExtra("url", url);
        intent.putExtra("payType", activity.payType);
        intent.putExtra("courseids", activity.courseIds);
        activity.context.startActivity(intent);
        // Returning true marks the load as handled, so the current page stays where it is while
        // the new activity opens.
        return true;
    }
}
