/*
 * Overlays an ad web page on an activity. showAd moves the activity's existing content into this
 * frame, puts the frame in its place in the window's decor view, and stacks a full-size
 * transparent WebView on top. removeAdWebView later takes the WebView off and leaves the content
 * showing. The context must be an Activity, since showAd casts it.
 */
package com.obdera.baseui.activity.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

/**
 * 广告页
 */
public class AdvertiseLayout extends FrameLayout {

    private Context context;
    WebView webView;
    ViewGroup decorView;
    private String url;

    public AdvertiseLayout(Context context, String url) {
        this(context, null, url);
    }


    public AdvertiseLayout(Context context, AttributeSet attrs, String url) {
        this(context, attrs, 0, url);
    }

    public AdvertiseLayout(Context context, AttributeSet attrs, int defStyleAttr, String url) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.url = url;

    }

    public void removeAdWebView() {
        if (webView != null) {
            removeView(webView);
        }
    }

    @SuppressWarnings("deprecation")
    public void showAd() {
        decorView = (ViewGroup) ((Activity) context).getWindow().getDecorView();
        View oldContent = decorView.getChildAt(0);
        this.setBackgroundColor(Color.TRANSPARENT);
        // The old content must leave the decor view before it is added to this frame, because a
        // view can have only one parent.
        decorView.removeView(oldContent);
        decorView.addView(this);
        addView(oldContent);
        webView = new WebView(context);

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(lp);
        webView.setBackgroundColor(Color.TRANSPARENT);
        // Uses the cached copy first and goes to the network only when nothing is cached.
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView.loadUrl(url);
        WebViewClient client = new AdWebViewClient(this);
        webView.setWebViewClient(client);
        addView(webView);

    }

}
