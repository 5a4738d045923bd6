package com.obdera.web.bridge;

import android.view.MotionEvent;
import android.view.View;

import com.obdera.web.widget.X5WebView;
import com.tencent.smtt.export.external.extension.proxy.ProxyWebViewClientExtension;

/**
 * Hands the X5 core's scroll and touch callbacks back to the X5WebView, which runs the default
 * WebView handling for them.
 */
public class WebViewExtensionClient extends ProxyWebViewClientExtension {

    private final X5WebView webView;

    public WebViewExtensionClient(X5WebView webView) {
        this.webView = webView;
    }

    @Override
    public void computeScroll(View view) {
        webView.superComputeScroll(view);
    }

    @Override
    public void onScrollChanged(int left, int top, int oldLeft, int oldTop, View view) {
        webView.handleScrollChanged(left, top, oldLeft, oldTop, view);
    }

    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY, View view) {
        webView.handleOverScrolled(scrollX, scrollY, clampedX, clampedY, view);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev, View view) {
        return webView.superOnInterceptTouchEvent(ev, view);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev, View view) {
        return webView.superOnTouchEvent(ev, view);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev, View view) {
        return webView.dispatchTouchEventWithLog(ev, view);
    }

    @Override
    public boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY,
                                int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent, View view) {
        return webView.handleOverScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                maxOverScrollX, maxOverScrollY, isTouchEvent, view);
    }
}
