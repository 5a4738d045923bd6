/*
 * Shows an HTML table in a WebView and decides, move by move, whether its parent may take over a
 * drag. The page reports an edge state through the HTMLOUT bridge. dispatchTouchEvent combines
 * that state with the direction and total travel of the current gesture to allow or block parent
 * interception. Each load resets the state, wraps the body with a text colour and installs a
 * long-click listener for the table.
 */
package com.obdera.accmobile.newexam.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.obdera.accmobile.newexam.utils.oldutils.ImageZoomMarker;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.StringUtils;

public class TitleTableWebView extends WebView implements ImageZoomMarker {
    /**
     * Total absolute horizontal and vertical travel since the last ACTION_DOWN.
     */
    int dealtX = 0;
    int dealtY = 0;
    String TAG = TitleTableWebView.class.getSimpleName();
    /**
     * Written by the page through HTMLOUT.isEIT and reset to "-1" on each load; only "-1", "1" and
     * "-2" change touch handling.
     */
    private String edgeState = "-1";
    private int lastX;
    private int lastY;

    /**
     * Exposed to the page's JavaScript as HTMLOUT; isEIT is its only callable method.
     */
    class HtmlOutBridge {
        @JavascriptInterface
        public void isEIT(String state) {
            TitleTableWebView.this.edgeState = state;
        }
    }

    public TitleTableWebView(Context context) {
        super(context);
        initBridge();
    }

    public TitleTableWebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initBridge();
    }

    public TitleTableWebView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initBridge();
    }

    private String buildColoredHtml(String body, String color) {
        StringBuilder html = new StringBuilder();
        html.append("<html>");
        html.append("<head>");
        html.append("<style type=\"text/css\">");
        html.append("body{word-wrap:break-word; word-break:break-all; font-family:Arial; color: ");
        // Same page shape as ExamWebView's but without a viewport tag; an empty or null colour
        // falls back to #666666.
        if (StringUtils.isEmpty(color)) {
            color = "#666666";
        }
        html.append(color);
        html.append(";}");
        html.append("</style>");
        html.append("</head>");
        html.append("<body>");
        html.append(body);
        html.append("</body>");
        html.append("</html>");
        return html.toString();
    }

    protected void initBridge() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new HtmlOutBridge(), "HTMLOUT");
        setWebViewClient(new TableWebViewClient(this));
    }

    public void adjustFontSize(int size) {
        getSettings().setDefaultFontSize(size + 1);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        int rawX = (int) motionEvent.getRawX();
        int rawY = (int) motionEvent.getRawY();
        int action = motionEvent.getAction();
        // Up and other actions just pass through.
        if (action != MotionEvent.ACTION_DOWN) {
            if (action != MotionEvent.ACTION_UP) {
                if (action == MotionEvent.ACTION_MOVE) {
                    this.dealtX += Math.abs(rawX - this.lastX);
                    this.dealtY += Math.abs(rawY - this.lastY);
                    String tag = this.TAG;
                    StringBuilder xMessage = new StringBuilder();
                    xMessage.append("dealtX=");
                    xMessage.append(this.dealtX);
                    xMessage.append("~x=");
                    xMessage.append(rawX);
                    xMessage.append("~lastX=");
                    xMessage.append(this.lastX);
                    xMessage.append("~edgeAt=");
                    xMessage.append(this.edgeState);
                    Logger.debug(tag, xMessage.toString());
                    StringBuilder yMessage = new StringBuilder();
                    yMessage.append("dealtY=");
                    yMessage.append(this.dealtY);
                    yMessage.append("~y=");
                    yMessage.append(rawY);
                    yMessage.append("~lastY=");
                    yMessage.append(this.lastY);
                    Logger.debug(tag, yMessage.toString());
                    // Keep horizontal drags inside the table until its reported edge is reached.
                    if (this.dealtX < this.dealtY || (("-1".equals(this.edgeState) && rawX - this.lastX > 0) || (("1".equals(this.edgeState) && rawX - this.lastX < 0) || "-2".equals(this.edgeState)))) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    } else {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    // Positions are updated on each move, so the direction test uses only the
                    // latest step while the dealt totals keep growing.
                    this.lastX = rawX;
                    this.lastY = rawY;
                }
            }
        } else {
            this.dealtX = 0;
            this.dealtY = 0;
            this.lastX = rawX;
            this.lastY = rawY;
            // Each gesture starts with the totals reset and the parent kept out, so the table
            // receives the first moves.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl, String textColor) {
        this.edgeState = "-1";
        // Calls WebView's five-argument overload, not this one, so the colour wrapper is applied
        // only once.
        loadDataWithBaseURL(baseUrl, buildColoredHtml(data, textColor), mimeType, encoding, historyUrl);
        // The long-click listener receives the data as it was passed in, without the colour
        // wrapper.
        setOnLongClickListener(new TableLongClickListener(this, data));
    }
}
