/*
 * JavaScript bridge bound to an X5 web view that keeps a reference to its coupon activity;
 * hashCode just defers to the superclass.
 */
package com.obdera.accmobile.personal.activity;

import com.obdera.web.bridge.JsBridge;
import com.obdera.web.widget.X5WebView;

class CouponWebView extends JsBridge {
    final CouponActivity couponActivity;

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    CouponWebView(CouponActivity activity, X5WebView x5WebView) {
        super(x5WebView);
        couponActivity = activity;
    }
}
