/*
 * Wraps a BaseWebView in a LinearLayout to show question HTML with a drop shadow. loadContent
 * wraps the body in a page with a viewport and a text colour. Once a page finishes loading, the
 * client injects a script that gives every img an onclick calling the object registered as
 * imagelistner. A long press on the WebView opens ShowImageActivity with the first non-empty
 * content loaded.
 */
package com.obdera.accmobile.newexam.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.obdera.accmobile.app.ui.widget.BaseWebView;
import com.obdera.accmobile.newexam.utils.oldutils.ImageZoomMarker;
import com.obdera.framework.util.StringUtils;
import com.obdera.webcast.R;

@SuppressLint({"NewApi"})
public class ExamWebView extends LinearLayout implements ImageZoomMarker {
    // Bounds of the inner WebView, refreshed on every draw to place the shadow rectangle.
    int webLeft;
    int webTop;
    int webRight;
    int webBottom;
    // Holds the first non-empty data passed to loadContent; ImageLongClickListener sends it on.
    String content;
    private WebView webView;
    private Paint shadowPaint;
    private Rect webRect;
    private WebSettings webSettings;
    private String textColor = null;
    Context context;

    // Registered in init under the name imagelistner, the name the injected script calls.
    public class ImageJsInterface {
        public ImageJsInterface() {
        }
    }

    private class ExamWebViewClient extends WebViewClient {
        private ExamWebViewClient() {
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            // JavaScript is switched on at both page start and page finish, on top of the setting
            // made in init.
            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
            super.onPageFinished(webView, url);
            // The script runs only after the page finishes, when its img elements exist.
            ExamWebView.this.injectImageClickScript();
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
            super.onPageStarted(webView, url, favicon);
        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            super.onReceivedError(webView, errorCode, description, failingUrl);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    public ExamWebView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public ExamWebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        init();
    }

    public ExamWebView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.context = context;
        init();
    }

    private String buildHtml(String body, String color) {
        StringBuilder sb = new StringBuilder();
        sb.append("<html>");
        sb.append("<head>");
        sb.append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no\">");
        sb.append("<style type=\"text/css\">");
        sb.append("body{word-wrap:break-word; word-break:break-all; font-family:Arial; color: ");
        // An empty or null colour falls back to #666666, so a null colour produces color: #666666
        // in the body style.
        if (StringUtils.isEmpty(color)) {
            color = "#666666";
        }
        sb.append(color);
        sb.append(";}");
        sb.append("</style></head><body>");
        sb.append(body);
        sb.append("</body></html>");
        return sb.toString();
    }

    private void injectImageClickScript() {
        // Each img's onclick passes its src to window.imagelistner.openImage; images added after
        // this runs get no handler.
        this.webView.loadUrl("javascript:(function(){var objs = document.getElementsByTagName(\"img\"); for(var i=0;i<objs.length;i++)  {    objs[i].onclick=function()      {          window.imagelistner.openImage(this.src);      }  }})()");
    }

    private void onBackgroundChanged() {
    }

    private void initWebView() {
        this.webView = new BaseWebView(this.context);
        this.webView.setBackgroundColor(getResources().getColor(R.color.exam_content_background));
        this.webView.setOnLongClickListener(new ImageLongClickListener(this));
        addView(this.webView);
    }

    private void init() {
        this.shadowPaint = new Paint();
        this.webRect = new Rect();
        // initWebView must run before the settings are read, since webView is null until then.
        initWebView();
        initListeners();
        setBackgroundResource(R.color.exam_web_bg);
        this.webSettings = this.webView.getSettings();
        this.webSettings.setSaveFormData(false);
        this.webSettings.setSupportZoom(true);
        // Text zoom is fixed at 100 percent, which leaves font size to setDefaultFontSize.
        this.webSettings.setTextZoom(100);
        this.webSettings.setUseWideViewPort(true);
        this.webSettings.setLoadWithOverviewMode(true);
        this.webSettings.setJavaScriptEnabled(true);
        this.webView.addJavascriptInterface(new ImageJsInterface(), "imagelistner");
        this.webView.setWebViewClient(new ExamWebViewClient());
        this.webView.setBackgroundResource(R.color.black);
    }

    private void initListeners() {
    }

    public void setFontSize(int size) {
        if (this.webSettings != null) {
            // One is added to the size, so 16 becomes a default font size of 17.
            this.webSettings.setDefaultFontSize(size + 1);
        }
    }

    public void loadContent(String baseUrl, String data, String mimeType, String encoding, String historyUrl, String textColor) {
        // content is set only once, from the first non-empty data; later loads change the page but
        // not what a long press shows.
        if (StringUtils.isEmpty(this.content)) {
            this.content = data;
        }
        this.textColor = textColor;
        this.webView.loadDataWithBaseURL(baseUrl, buildHtml(data, textColor), mimeType, encoding, historyUrl);
    }

    public WebSettings getSettings() {
        return this.webView.getSettings();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Draws a rectangle over the WebView's bounds with a black shadow of radius 8, offset 5
        // right and 2 down, before the children are drawn over it.
        this.shadowPaint.setShadowLayer(8.0f, 5.0f, 2.0f, this.context.getResources().getColor(R.color.black));
        this.webLeft = this.webView.getLeft();
        this.webTop = this.webView.getTop();
        this.webRight = this.webView.getRight();
        this.webBottom = this.webView.getBottom();
        this.webRect.set(this.webLeft, this.webTop, this.webRight, this.webBottom);
        canvas.drawRect(this.webRect, this.shadowPaint);
        super.onDraw(canvas);
    }

    @Override
    public void setBackground(Drawable drawable) {
        super.setBackground(drawable);
        onBackgroundChanged();
    }

    @Override
    public void setBackgroundDrawable(Drawable drawable) {
        super.setBackgroundDrawable(drawable);
        onBackgroundChanged();
    }
}
