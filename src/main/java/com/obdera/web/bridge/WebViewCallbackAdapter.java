package com.obdera.web.bridge;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.smtt.sdk.WebViewCallbackClient;

/**
 * Sends each X5 callback to the host's webView tbs methods so the view's own touch and scroll
 * handling runs.
 */
class WebViewCallbackAdapter implements WebViewCallbackClient {
    final WebViewCallbackHost host;

    WebViewCallbackAdapter(WebViewCallbackHost host) {
        this.host = host;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event, View view) {
        Log.i("zhangsan", "tbs_onTouchEvent view is " + view.getClass().toString());
        // The returned boolean from the view decides whether the event counts as consumed.
        return host.webView.tbsOnTouchEvent(event, view);
    }

    /**
     * Left empty, so invalidate requests from X5 do nothing here.
     */
    @Override
    public void invalidate() {

    }

    @Override
    public void computeScroll(View view) {
        host.webView.tbsComputeScroll(view);
    }

    @Override
    public boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent, View view) {
        return host.webView.tbsOverScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent, view);
    }

    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY, View view) {
        host.webView.tbsOnOverScrolled(scrollX, scrollY, clampedX, clampedY, view);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt, View view) {
        host.webView.tbsOnScrollChanged(l, t, oldl, oldt, view);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event, View view) {
        return host.webView.tbsDispatchTouchEvent(event, view);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event, View view) {
        return host.webView.tbsOnInterceptTouchEvent(event, view);
    }
}
