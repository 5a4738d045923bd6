/*
 * Opens each link followed in the order WebView as a new OrderCommonWebActivity instead of loading
 * it in place.
 */
package com.obdera.accmobile.shopping.activities;

import com.obdera.framework.log.Logger;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

class OrderWebViewClient extends WebViewClient {
    final OrderCommonWebActivity activity;

    OrderWebViewClient(OrderCommonWebActivity activity) {
        this.activity = activity;
    }


    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Logger.debug("wangxiao", OrderCommonWebActivity.TAG + "new url --> :" + url);
        // The new screen receives this activity's current orderId, payType and courseIds.
        // Returning true stops the current view from loading the URL.
        OrderCommonWebActivity.startWithUrl(activity, url, activity.orderId, activity.payType, activity.courseIds);
        return true;
    }

}
