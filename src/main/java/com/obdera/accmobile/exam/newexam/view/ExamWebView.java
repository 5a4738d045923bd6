/*
 * A LinearLayout that holds a single BaseWebView showing question HTML. initViews creates the web
 * view, registers with EventBus, configures its settings, exposes a JavaScript interface named
 * imagelistner, and installs PageLoadClient. loadContent wraps the fragment in a page whose text
 * color follows night mode, and keeps its arguments so a skin-change event can render the same
 * content again. After each page load, a script makes every image call openImage, which, like a
 * long click, opens ShowImageActivity with the first content loaded. The EventBus registration
 * made at construction is removed in onDetachedFromWindow.
 */
package com.obdera.accmobile.exam.newexam.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import app.skin.manager.SkinManager;
import com.obdera.accmobile.app.ui.widget.BaseWebView;
import com.obdera.accmobile.exam.entity.SkinChangeEvent;
import com.obdera.accmobile.exam.newexam.util.ExamContentCallback;
import com.obdera.accmobile.exam.newexam.util.ShowImageActivity;
import com.obdera.framework.util.StringUtils;
import com.obdera.webcast.R;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 试题html界面
 */
@SuppressLint("NewApi")
public class ExamWebView extends LinearLayout implements ExamContentCallback {
    Context context;
    private String colorTheme = null;
    private WebView webView;
    private WebSettings webSettings;
    private String baseUrl;
    private String htmlContent;
    private String mimeType;
    private String encoding;
    private String historyUrl;
    private Paint shadowPaint;
    private Rect bounds;
    String content;
    int left;
    int top;
    int right;
    int bottom;

    public ExamWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }

    public ExamWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public ExamWebView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    // 视图加载完成
    private void onViewsReady() {

    }

    private void initWebView() {
        // This registration is paired with the unregister in onDetachedFromWindow.
        EventBus.getDefault().register(this);
        webView = new BaseWebView(context);
        // The background is set transparent and its drawable alpha set to 0, so the layout's own
        // background and the shadow drawn in onDraw show through.
        webView.setBackgroundResource(R.color.transparent);
        webView.setBackgroundColor(getResources().getColor(R.color.transparent));
        webView.getBackground().setAlpha(0);
        // A long click anywhere on the page opens the image screen, not only a long click on an
        // image.
        webView.setOnLongClickListener(new ImageLongClickListener(this));
        addView(webView);
    }

    private void initViews() {
        shadowPaint = new Paint();// 新建一个Paint类
        bounds = new Rect();
        initWebView();
        onViewsReady();
        // 加载设置
        webSettings = webView.getSettings();
        webSettings.setSaveFormData(false);
        // Zoom support is on here, but the viewport meta in buildHtml sets user-scalable=no.
        webSettings.setSupportZoom(true);// 可以缩放

        // Text zoom is pinned at 100 percent so the size comes only from setFontSize.
        webSettings.setTextZoom(100);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        // The name must match window.imagelistner in injectImageClickScript, or image clicks do
        // nothing.
        webView.addJavascriptInterface(new JavaScriptInterface(),
                "imagelistner");
        webView.setWebViewClient(new PageLoadClient());

    }

    public void setFontSize(int size) {
        if (webSettings != null) {
            // The WebView gets one more than the requested size, so 15 becomes 16.
            webSettings.setDefaultFontSize(size + 1);
        }
    }

    public void loadContent(String baseUrl, String data, String mimeType,
                            String encoding, String historyUrl, String colortheme) {

        // content keeps the first non-empty data and later loads do not replace it, while
        // htmlContent always holds the latest data.
        if (StringUtils.isEmpty(this.content)) {
            this.content = data;
        }
        this.colorTheme = colortheme;
        this.baseUrl = baseUrl;
        this.htmlContent = data;
        this.mimeType = mimeType;
        this.encoding = encoding;
        this.historyUrl = historyUrl;
        webView.loadDataWithBaseURL(baseUrl, buildHtml(data, colortheme), mimeType,
                encoding, historyUrl);
    }

    public WebSettings getSettings() {
        return webView.getSettings();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Shadow radius 8, offset 5 right and 2 down, in black. The rect is drawn at the child's
        // bounds before super.onDraw, so it sits behind the page.
        shadowPaint.setShadowLayer(8, 5, 2, context.getResources().getColor(R.color.black));

        left = webView.getLeft();
        top = webView.getTop();
        right = webView.getRight();
        bottom = webView.getBottom();
        bounds.set(left, top, right, bottom);

        canvas.drawRect(bounds, shadowPaint);
        super.onDraw(canvas);
    }

    private String buildHtml(String text, String colortheme) {
        // The text color is #777777 by day and #222222 in night mode. The result depends only on
        // the night-mode flag, not on colortheme.
        String color = "#777777";
        boolean night = SkinManager.getInstance().isNightMode();
        if (night) {
            color = "#222222";
        }
        // The viewport pins the page to device width at scale 1, and break-all wraps long unbroken
        // strings instead of widening the page.
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, "
                + "initial-scale=1.0, maximum-scale=1.0, user-scalable=no\">"
                + "<style type=\"text/css\">body{word-wrap:break-word; "
                + "word-break:break-all; font-family:Arial; color: "+color+";}"
                + "</style></head><body>" + text + "</body></html>";
    }

    @Subscriber(tag = "skin_change_event_tag")
    public void onEventMainThread(SkinChangeEvent event) {
        // Reloads the last stored arguments so the text color follows the new skin mode.
        webView.loadDataWithBaseURL(baseUrl, buildHtml(htmlContent, colorTheme), mimeType,
                encoding, historyUrl);
    }

    @Override
    public void setBackground(Drawable background) {
        super.setBackground(background);
        onBackgroundChanged();
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        super.setBackgroundDrawable(background);
        onBackgroundChanged();
    }

    private void onBackgroundChanged() {
    }

    /**
     * 打开图片显示界面
     *
     */
    public class JavaScriptInterface {

        @JavascriptInterface
        public void openImage(String img) {
            // The clicked image source is only printed. The activity receives the stored content
            // under the key "content".
            System.out.println(img);
            Intent intent = new Intent();
            intent.setClass(context, ShowImageActivity.class);
            intent.putExtra("content", content);
            context.startActivity(intent);

        }
    }

    // 注入js函数监听
    private void injectImageClickScript() {
        // Runs in the loaded page and sets onclick on each img present at that moment, so images
        // added to the page later get no handler.
        this.webView.loadUrl("javascript:(function(){var objs = document.getElementsByTagName(\"img\"); for(var i=0;i<objs.length;i++)  {    objs[i].onclick=function()      {          window.imagelistner.openImage(this.src);      }  }})()");
    }

    /**
     * 页面加载和链接加载
     *
     */
    private class PageLoadClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        /*
         * 页面完成加载的时候
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            // JavaScript is switched on again at the start and finish of each load, so the
            // injected script can run.
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageFinished(view, url);
            injectImageClickScript();

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }
}
