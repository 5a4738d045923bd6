/*
 * A layout wrapping an X5WebView that loads a guide page from the app's assets and enables
 * JavaScript. It registers a GuideWebBridge under the name JavaScriptInterface and sets a
 * GuideWebViewClient, and both are given this view. Callers register finish and show callbacks
 * through the setters, and these fields are package-visible so other classes in the package can
 * read them.
 */
package com.obdera.accmobile.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.obdera.accmobile.R;
import com.obdera.web.widget.X5WebView;

public class GuideWebView extends RelativeLayout {
    private Context context;
    private X5WebView webView;

    private String url;
    private static String defaultUrl = "file:///android_asset/acc74/index.shtml";

    GuideWebViewCallBack callBack;
    GuideWebViewShowCallBack showCallBack;
    /**
     * Starts false and is not changed in this class.
     */
    boolean shown = false;


    public GuideWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initLayout();
        initWebView();
    }

    public GuideWebView(Context context) {
        super(context);
        this.context = context;
        initLayout();
        initWebView();
    }

    private void initWebView() {
        webView = findViewById(R.id.wv_web);
        webView.loadUrl(url);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new GuideWebBridge(this,
                webView), "JavaScriptInterface");
        webView.setWebViewClient(new GuideWebViewClient(this));
    }

    private void initLayout() {
        // url must be set here before initWebView runs, because loadUrl reads it; both
        // constructors keep that order.
        url = defaultUrl;
        LayoutInflater.from(context).inflate(R.layout.guide_web_view_content, this);
    }


    public void setGuideWebViewCallBack(GuideWebViewCallBack callBack) {
        this.callBack = callBack;
    }

    public void setGuideWebViewShowCallBack(GuideWebViewShowCallBack showCallBack) {
        this.showCallBack = showCallBack;
    }

    public interface GuideWebViewCallBack {
        void onFinish();
    }

    public interface GuideWebViewShowCallBack {
        void show();
    }
}
