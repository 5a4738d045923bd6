/*
 * Shows lecture-notes HTML inside a WebView whose page is driven through javascript: URLs.
 * Construction enables JavaScript, installs the clients, exposes JsInterface as js and loads
 * blank.html; when that page finishes, pageLoaded becomes true. showPaper then pushes the held
 * html into the page with setContent. While the page or the html is not there yet, it posts a
 * delayed message to PaperHandler on the main looper instead. syncPaper passes a div id to the
 * page once ready, and release detaches shared objects.
 */
package com.obdera.classroom.cdelplayer.paper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.crypto.UrlCodec;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.StringUtils;

import app.core.player.R;
import app.settings.ReaderSettings;

public class BasePaper extends WebView {
    protected Context context;
    protected String html;
    protected boolean ready = false;
    protected boolean loading = false;
    protected PaperContentCallback listener;
    /**
     * 时间点列表
     **/
    protected TimePointManager timeList;
    /**
     * 当前html的div值
     **/
    protected String divId = "";

    private boolean pageLoaded = false;

    /**
     * Runs on the main looper so queued work touches the view on the UI thread; release sets it to
     * null.
     */
    private Handler handler = new PaperHandler(this, Looper.getMainLooper());

    public BasePaper(Context context) {
        super(context);
        this.context = context;
        timeList = TimePointManager.getInstance();
        init();
    }

    /**
     * Marks ready before pushing content, applies text size and background, then sends the html
     * escaped by UrlCodec inside a quoted JS string; the page can decode it through js.unescape.
     */
    final void loadHtml() {
        ready = true;
        webSetting();
        setIBackgroundColor(ReaderSettings.getInstance().getBackgroundColor());
        loadUrl("javascript:setContent('" + UrlCodec.escape(html) + "')");
    }

    /**
     * Maps the stored percentage to a WebSettings.TextSize, e.g. 130 gives LARGER; any value other
     * than 40, 70, 100, 130 or 160 leaves NORMAL.
     */
    private void webSetting(){
        WebSettings webSettings = getSettings();
        int textSize = ReaderSettings.getInstance().getPaperTextSize();
        WebSettings.TextSize webTextSize = WebSettings.TextSize.NORMAL;
        switch(textSize){
            case 40:
                webTextSize = WebSettings.TextSize.SMALLEST;
                break;
            case 70:
                webTextSize = WebSettings.TextSize.SMALLER;
                break;

            case 100:
                webTextSize = WebSettings.TextSize.NORMAL;
                break;
            case 130:
                webTextSize = WebSettings.TextSize.LARGER;
                break;

            case 160:
                webTextSize = WebSettings.TextSize.LARGEST;
                break;

        }

        webSettings.setTextSize(webTextSize);
    }

    public String getDivID() {
        return divId;
    }

    /**
     * Inverse of the percentage mapping; returns 100 when the current size matches none of the
     * five.
     */
    public int getFontSize() {
        WebSettings settings = getSettings();
        int fontSize = 100;
        WebSettings.TextSize size = settings.getTextSize();
        if (size == WebSettings.TextSize.SMALLEST) {
            fontSize = 40;
        } else if (size == WebSettings.TextSize.SMALLER) {
            fontSize = 70;
        } else if (size == WebSettings.TextSize.NORMAL) {
            fontSize = 100;
        } else if (size == WebSettings.TextSize.LARGER) {
            fontSize = 130;
        } else if (size == WebSettings.TextSize.LARGEST) {
            fontSize = 160;
        }
        return fontSize;
    }

    public String getHtml() {
        return html;
    }

    public TimePointManager getTimelist() {
        return timeList;
    }

    /**
     * False both when timeList is null, as after release, and when it holds no points.
     */
    public boolean hasTimeList() {
        if (timeList != null) {
            return !timeList.isEmpty();
        }
        return false;
    }

    @SuppressLint("SetJavaScriptEnabled")
    protected void init() {
        WebSettings webSettings = getSettings();
        // Needed because every content, style and div update goes through javascript: URLs.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSaveFormData(false);
        webSettings.setSavePassword(false);
        webSettings.setSupportZoom(true);

        WebChromeClient client = new PaperChromeClient();
        setWebChromeClient(client);
        setWebViewClient(new PaperWebViewClient());
        // The page calls clickOnAndroid, syncPlayer and unescape under the name js.
        addJavascriptInterface(new JsInterface(), "js");
        // The finish of this page is what PaperWebViewClient waits for before showPaper may push
        // content.
        loadUrl("file:///android_asset/blank.html");
        setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
    }

    public boolean isReady() {
        return ready;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * Cancels requests tagged BasePaper, drops the time list and removes pending handler messages
     * before nulling the handler and context; calls that use the handler or context need them
     * non-null, so this ends the view's use.
     */
    public void release() {
        BaseVolleyApplication.getInstance().cancelPendingRequests("BasePaper");
        timeList = null;
        handler.removeCallbacksAndMessages(null);
        handler = null;
        context = null;
    }

    /**
     * Leaves pageLoaded unchanged, so the already loaded blank page is reused for the next
     * content.
     */
    protected void reset() {
        ready = false;
        loading = false;
        html = "";
    }

    public void setBasePaperListener(PaperContentCallback listener) {
        this.listener = listener;
    }

    public void setDivID(String divId) {
        this.divId = divId;
    }

    /**
     * Unknown sizes fall back to NORMAL, e.g. 90 sets NORMAL and getFontSize then returns 100.
     */
    public void setFontSize(int fontSize) {
        WebSettings settings = getSettings();
        switch (fontSize) {
            case 40:
                settings.setTextSize(WebSettings.TextSize.SMALLEST);
                break;

            case 70:
                settings.setTextSize(WebSettings.TextSize.SMALLER);
                break;

            case 100:
                settings.setTextSize(WebSettings.TextSize.NORMAL);
                break;

            case 130:
                settings.setTextSize(WebSettings.TextSize.LARGER);
                break;

            case 160:
                settings.setTextSize(WebSettings.TextSize.LARGEST);
                break;

            default:
                settings.setTextSize(WebSettings.TextSize.NORMAL);
                break;
        }

    }

    public void setHtml(String html) {
        this.html = html;
    }

    /**
     * The color string is placed verbatim inside the quoted JS argument.
     */
    public void setIBackgroundColor(String color) {
        loadUrl("javascript:setBackgroundColor('" + color + "')");
    }

    protected void setReady(boolean ready) {
        this.ready = ready;
    }

    public void setStyleDay() {
        loadUrl("javascript:setStyleDay()");
    }

    public void setStyleNight() {
        loadUrl("javascript:setStyleNight()");
    }

    public void setTextColor(String color) {
        loadUrl("javascript:setTextColor('" + color + "')");
    }

    public void setTimelist(TimePointManager timeList) {
        this.timeList = timeList;
    }

    /**
     * Before blank.html has finished, the call is dropped, not queued.
     */
    public void showLoading() {
        if (pageLoaded) {
            loadUrl("javascript:showLoading()");
        }
    }

    /**
     * Message 1 is sent when html is present but the page is not loaded, and message 2 when html
     * is empty; PaperHandler receives both on the main looper.
     */
    public void showPaper() {
        if (StringUtils.isNotEmpty(html)) {
            if (pageLoaded) {
                Logger.info("BasePaper", "拿到讲义数据即将显示");
                loadHtml();
            } else {
                // 页面尚未加载完成，稍后重试
                handler.sendEmptyMessageDelayed(1, 1000L);
            }
        } else {
            // 讲义内容为空，稍后重试
            handler.sendEmptyMessageDelayed(2, 500L);
        }
    }

    /**
     * Ignored until ready is set by loadHtml or a subclass; the accepted id is kept in divId,
     * which study records read.
     */
    public void syncPaper(String divID) {
        if (isReady() && StringUtils.isNotEmpty(divID)) {
            divId = divID;
            loadUrl("javascript:setDIV('" + divId + "')");
        }

    }

    final class PaperChromeClient extends WebChromeClient {

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // Confirms every page alert at once; returning true stops the WebView from showing its
            // own dialog.
            result.confirm();
            return true;
        }

    }

    class PaperWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            // Only blank.html counts; finishing any other URL leaves pageLoaded as it was, and
            // nothing here sets it back to false.
            if (url.equalsIgnoreCase("file:///android_asset/blank.html")) {
                pageLoaded = true;
            }
            super.onPageFinished(view, url);
        }
    }

    class JsInterface {

        /** The paper view the scripts run in. */
        final BasePaper paper = BasePaper.this;

        @android.webkit.JavascriptInterface
        public void clickOnAndroid() {
            // JavaScript interface methods run on a WebView background thread, so the task is
            // posted to the main-looper handler.
            handler.post(new SetContentTask(this));
        }

        @android.webkit.JavascriptInterface
        public void syncPlayer(String divID) {
            // The page's div id is dropped when no callback is set.
            if (listener != null) {
                listener.onHtmlReady(divID);
            }
        }

        @android.webkit.JavascriptInterface
        public String unescape(String text) {
            // On a decode failure the page receives the localized paper-error string in place of
            // the text.
            try {
                String out = UrlCodec.unescape(text);
                return out;
            } catch (Exception e) {
                e.printStackTrace();
                String error = context.getString(R.string.player_error_paper);
                Logger.error("BasePaper", error);
                return error;
            }
        }
    }
}
