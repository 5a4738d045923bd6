/*
 * Layout widget that wraps an X5WebView with a progress bar and a loading view, all inflated from
 * one layout. Every constructor runs initViews, which installs an AlertChromeClient (alerts,
 * progress, title) and a BaseWebViewClient (loading view, back action, URL interception) on the
 * inner view. The public setters then forward titles, callbacks and interceptors to those two
 * clients. The context passed in must be an Activity, because it is cast for the clients and for
 * finishActivity.
 */
package com.obdera.web.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.web.R;
import com.obdera.web.bridge.JsBridge;
import com.obdera.web.bridge.UrlInterceptor;
import com.obdera.web.config.WebSettingsRegistry;
import com.obdera.web.client.BaseChromeClient;
import com.obdera.web.client.BaseWebViewClient;
import com.obdera.web.client.WebCallBack;

public class X5ProgressWebView extends RelativeLayout {
    public X5WebView webView;
    /** The same web view as webView, under the names older callers read. */
    public X5WebView x5WebView, innerWebView;
    public ProgressBar progressBar;
    public Context context;
    public JsBridge jsInterface;
    /**
     * Both clients are created in initViews, so they are non-null once any constructor returns.
     */
    private BaseWebViewClient webViewClient;
    private BaseChromeClient chromeClient;
    public View shopLoadingView;

    public X5ProgressWebView(Context context) {
        super(context);
        initViews(context);
    }

    /**
     * A null bridge installs a fresh ProgressJsInterface. Either way the bridge is exposed to page
     * scripts as JavaScriptInterface, the same name X5WebView gives its WebJsInterface.
     */
    public void setJsFunction(JsBridge jsbridge) {
        if(jsbridge == null) {
            this.jsInterface = new ProgressJsInterface(this,this.webView);
        } else {
            this.jsInterface = jsbridge;
        }

        this.webView.addJavascriptInterface(this.jsInterface, "JavaScriptInterface");
    }

    public void setShouldOverrideUrlLoadingInterface(UrlInterceptor shouldOverrideUrlLoadingInterface) {
        this.webViewClient.setUrlInterceptor(shouldOverrideUrlLoadingInterface);
    }

    public void setTitle(TextView textView) {
        if(this.chromeClient != null) {
            this.chromeClient.setTitleView(textView);
        }

    }

    public void setTitleStr(String title) {
        if(this.webViewClient != null) {
            this.chromeClient.setTitleText(title);
        }

    }

    public void setX5WebViewCallBack(WebCallBack onFinish) {
        // A null callback is ignored, leaving any earlier one in place; otherwise the same
        // callback goes to both clients.
        if(onFinish == null) {
            return;
        }

        if(this.webViewClient != null) {
            this.webViewClient.setCallBack(onFinish);
        }


        if(this.chromeClient != null) {
            this.chromeClient.setCallBack(onFinish);
        }

    }

    public void setmPageLoadingProgressDrawable(Drawable drawable) {
        if(drawable != null) {
            this.progressBar.setProgressDrawable(drawable);
        }

    }

    private void initViews(Context context) {
        this.context = context;
        View v = View.inflate(context, R.layout.x5web_js_layout, null);
        this.webView = v.findViewById(R.id.basex5_web);
        this.x5WebView = this.webView;
        this.innerWebView = this.webView;
        this.progressBar = v.findViewById(R.id.base_web_progressBar);
        this.shopLoadingView = v.findViewById(R.id.x5_shoploading_view);
        // Progress is on a 0 to 100 scale, matching the page progress percentage web views report.
        this.progressBar.setMax(100);
        // These clients replace the ones X5WebView installed in its own constructor. The casts
        // throw ClassCastException unless context is an Activity.
        this.chromeClient = new AlertChromeClient(this, (Activity)context);
        this.webViewClient = new BaseWebViewClient((Activity)context, this.shopLoadingView);
        this.chromeClient.setProgressBar(this.progressBar);
        this.webView.setWebChromeClient(this.chromeClient);
        // A back action from the page client ends the hosting activity through finishActivity.
        this.webViewClient.setBackActionListener(new FinishCallback(this));
        WebSettingsRegistry.register(this.webView);
        this.webView.setWebViewClient(this.webViewClient);
        // The download listener is attached only when getX5WebViewExtension returns non-null.
        if(this.webView.getX5WebViewExtension() != null) {
            this.webView.setDownloadListener(new ShopDownloadListener(this));
        }

        if(this.jsInterface != null) {
            this.webView.addJavascriptInterface(this.jsInterface, "JavaScriptInterface");
        }
        this.addView(v);
    }

    public X5ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initViews(context);
    }

    public X5ProgressWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initViews(context);
    }

    /**
     * Called by FinishCallback; relies on context being the Activity stored in initViews.
     */
    final void finishActivity() {
        ((Activity)this.context).finish();
    }
}
