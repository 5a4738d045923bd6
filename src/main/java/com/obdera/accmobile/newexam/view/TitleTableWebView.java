package com.obdera.accmobile.newexam.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.obdera.accmobile.newexam.utils.oldutils.ImageZoomMarker;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.StringUtils;

/**
 * WebView for wide tables that decides, per drag, whether it or its parent pager handles
 * horizontal movement.
 */
public class TitleTableWebView extends WebView implements ImageZoomMarker {
    int dealtX = 0;
    int dealtY = 0;
    String TAG = TitleTableWebView.class.getSimpleName();
    private String edgeState = "-1";
    private int lastX;
    private int lastY;

    /**
     * Page script reports the table's scroll edge here: "-1", "1" or "-2", read in
     * dispatchTouchEvent.
     */
    class HtmlOutBridge {
        @JavascriptInterface
        public void isEIT(String str) {
            TitleTableWebView.this.edgeState = str;
        }
    }

    public TitleTableWebView(Context context) {
        super(context);
        add();
    }

    public TitleTableWebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        add();
    }

    public TitleTableWebView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        add();
    }

    private String setColorContent(String str, String str2) {
        StringBuilder sb = new StringBuilder();
        sb.append("<html>");
        sb.append("<head>");
        sb.append("<style type=\"text/css\">");
        sb.append("body{word-wrap:break-word; word-break:break-all; font-family:Arial; color: ");
        if (StringUtils.isEmpty(str2)) {
            str2 = "#666666";
        }
        sb.append(str2);
        sb.append(";}");
        sb.append("</style>");
        sb.append("</head>");
        sb.append("<body>");
        sb.append(str);
        sb.append("</body>");
        sb.append("</html>");
        return sb.toString();
    }

    protected void add() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new HtmlOutBridge(), "HTMLOUT");
        setWebViewClient(new TableWebViewClient(this));
    }

    public void adjustFontSize(int i) {
        // Adds one to the requested size, so 12 becomes 13.
        getSettings().setDefaultFontSize(i + 1);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        int rawX = (int) motionEvent.getRawX();
        int rawY = (int) motionEvent.getRawY();
        int action = motionEvent.getAction();
        // Action 0 is down, 1 up, 2 move; up and other actions just pass through.
        if (action != 0) {
            if (action != 1) {
                if (action == 2) {
                    // Totals of absolute movement since the down event, used to tell a horizontal
                    // from a vertical drag.
                    this.dealtX += Math.abs(rawX - this.lastX);
                    this.dealtY += Math.abs(rawY - this.lastY);
                    String str = this.TAG;
                    StringBuilder sb = new StringBuilder();
                    sb.append("dealtX=");
                    sb.append(this.dealtX);
                    sb.append("~x=");
                    sb.append(rawX);
                    sb.append("~lastX=");
                    sb.append(this.lastX);
                    sb.append("~edgeAt=");
                    sb.append(this.edgeState);
                    Logger.debug(str, sb.toString());
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append("dealtY=");
                    sb2.append(this.dealtY);
                    sb2.append("~y=");
                    sb2.append(rawY);
                    sb2.append("~lastY=");
                    sb2.append(this.lastY);
                    Logger.debug(str, sb2.toString());
                    // Keep horizontal drags inside the table until its reported edge is reached.
                    if (this.dealtX < this.dealtY || (("-1".equals(this.edgeState) && rawX - this.lastX > 0) || (("1".equals(this.edgeState) && rawX - this.lastX < 0) || "-2".equals(this.edgeState)))) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    } else {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    this.lastX = rawX;
                    this.lastY = rawY;
                }
            }
        } else {
            // Each gesture starts with the table owning the touch and fresh totals.
            this.dealtX = 0;
            this.dealtY = 0;
            this.lastX = rawX;
            this.lastY = rawY;
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    /**
     * The long-press handler gets the raw table markup, not the wrapped page.
     */
    public void loadDataWithBaseURL(String str, String str2, String str3, String str4, String str5, String str6) {
        this.edgeState = "-1";
        loadDataWithBaseURL(str, setColorContent(str2, str6), str3, str4, str5);
        setOnLongClickListener(new TableLongClickListener(this, str2));
    }
}
