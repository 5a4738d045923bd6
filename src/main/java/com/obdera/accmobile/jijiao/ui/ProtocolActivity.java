/*
 * Shows the continuing-education user agreement from a bundled HTML asset in a WebView. The left
 * title button, the back key and a horizontal swipe all close it with the right_silde animation.
 * release cancels any Volley requests tagged with this activity's TAG.
 */
package com.obdera.accmobile.jijiao.ui;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.jijiao.util.SwipeDetector;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.log.Logger;

/**
 * 继续教学使用协议
 *
 */
public class ProtocolActivity extends BaseModelActivity {
    private WebView webView;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // A detected swipe closes the page and consumes the event, so the WebView never sees that
        // touch.
        if (SwipeDetector.checkSwipe(event, true)) {
            finish();
            overridePendingTransition(0, R.anim.right_silde);
            return true;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(0, R.anim.right_silde);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void findViews() {
        titleBar.getTitle_text().setText("继续教育用户使用协议");
        titleBar.getRight_button().setVisibility(View.GONE);
        webView = ((WebView) findViewById(R.id.protll));
        // The asset is loaded here because the WebView must first be found in the inflated layout.
        webView.loadUrl("file:///android_asset/jijiao_protocol.html");
    }

    @Override
    protected void init() {

    }

    @Override
    protected void updateUI() {

    }

    @Override
    protected void release() {
        Logger.info("info", "release " + TAG + "'S  request");
        BaseVolleyApplication.getInstance().cancelPendingRequests(TAG);// 释放请求队列
    }

    @Override
    protected void setContentView() {
        this.setContentView(R.layout.jijiao_activity_protocol);
    }

    @Override
    protected void setListeners() {
        // ProtocolCloseListener handles the left title button; the right one is removed with GONE
        // above.
        titleBar.getLeft_button().setOnClickListener(new ProtocolCloseListener(this));
    }

}
