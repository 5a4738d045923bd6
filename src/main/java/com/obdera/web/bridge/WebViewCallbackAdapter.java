/*
 * Routes the X5 SDK's WebViewCallbackClient hooks back to the host's web view. Each hook calls the
 * web view's super_-prefixed method of the same name, covering touch dispatch, interception,
 * scrolling and over-scroll. The View argument each hook receives is unused apart from logging in
 * onTouchEvent, and invalidate does nothing.
 */
package com.obdera.web.bridge;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.smtt.sdk.WebViewCallbackClient;

class WebViewCallbackAdapter implements WebViewCallbackClient {
    /**
     * Every hook dereferences host.webView, so the host and its webView must be set before the SDK
     * calls any hook.
     */
    final WebViewCallbackHost host;

    WebViewCallbackAdapter(WebViewCallbackHost host) {
        this.host = host;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event, View view) {
        // Logs the concrete class of the touched view before forwarding the event.
        Log.i("zhangsan", "tbs_onTouchEvent view is " + view.getClass().toString());
        return host.webView.super_onTouchEvent(event);
    }

    @Override
    public void invalidate() {

    }

    @Override
    public void computeScroll(View view) {
        host.webView.super_computeScroll();
    }

    @Override
    public boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent, View view) {
        return host.webView.super_overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
    }

    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY, View view) {
        host.webView.super_onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt, View view) {
        host.webView.super_onScrollChanged(l, t, oldl, oldt);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event, View view) {
        return host.webView.super_dispatchTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event, View view) {
        return host.webView.super_onInterceptTouchEvent(event);
    }
}
