/*
 * Full-screen splash ad that wraps the activity's existing content and stacks a hidden web view, a
 * transparent tap-catching overlay and a skip button above it. show must run first: it moves the
 * content, builds the child views and wires the listeners. Those listeners then read and change
 * countdown, pageLoaded and the child views through package-private fields. Message 11 on the
 * shared CountdownTimer is posted a second apart by the page client and updateCountdown, and
 * dismiss removes it before posting message 2.
 */
package com.obdera.accmobile.app.splash;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.ModelApplication;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.framework.util.CountdownTimer;
import com.obdera.web.widget.X5WebView;
import com.tencent.smtt.sdk.WebSettings;

@SuppressLint("ViewConstructor")
public class AdvertiseLayout extends FrameLayout {
    private Context context;
    private String adUrl;
    X5WebView webView;
    /**
     * Destination tied to a tap on the ad; AdClickListener ignores it when it is empty or "null".
     */
    String adLink;
    TextView adOverlay, skipButton;
    CountdownTimer countdownTimer;
    int countdown = 5;
    private ViewGroup decorView;
    boolean pageLoaded = false;


    public AdvertiseLayout(Context context, AttributeSet attrs, int defStyleAttr, String adUrl, String adLink) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.adUrl = adUrl;
        this.adLink = adLink;
    }

    public AdvertiseLayout(Context context, AttributeSet attrs, String adUrl, String adLink) {
        this(context, attrs, 0, adUrl, adLink);
    }

    public AdvertiseLayout(Context context, String adUrl, String adLink) {
        this(context, (AttributeSet) null, adUrl, adLink);
    }


    /**
     * Shared exit for the skip button, an ad tap and the countdown reaching zero: it drops any
     * pending message 11 so no further tick is queued, then posts message 2.
     */
    final void dismiss() {

        countdownTimer.removeMessage(11);
        countdownTimer.sendMessage(2);
        skipButton.setVisibility(GONE);
    }

    /**
     * Each call shows the current value, then either decrements and reposts message 11 a second
     * later, or dismisses at zero or below; for example, countdown 1 shows 1 and leaves 0, so the
     * next call shows 0 and dismisses.
     */
    public void updateCountdown() {
        skipButton.setText(ModelApplication.getAppContext().getString(R.string.advertise_skip_countdown, String.valueOf(countdown)));
        if (countdown <= 0) {
            dismiss();
        } else {
            countdown--;
            countdownTimer.sendMessageDelayed(11, 1000L);
        }
    }

    public void show(CountdownTimer c, int millseconds) {
        countdownTimer = c;
        // show(c, 5) sets 6; AdWebViewClient takes one off on the first finished page, leaving 5
        // when it posts message 11.
        countdown = millseconds + 1;
        // The context must be an Activity, or this cast throws ClassCastException.
        Activity activity = (Activity) context;
        AdvertiseLayout splashContainer = this;
        this.decorView = (ViewGroup) activity.getWindow().getDecorView();
        // Child 0 of the decor view is taken as the activity's content and moved inside this
        // layout, so the ad views added later stack above it.
        View splashInflated = this.decorView.getChildAt(0);
        // 初始化父容器
        splashContainer.setBackgroundColor(Color.TRANSPARENT); // 设置背景颜色
        // Removal has to come first, because a view that still has a parent cannot be added to
        // another.
        this.decorView.removeView(splashInflated);
        this.decorView.addView(splashContainer);
        splashContainer.addView(splashInflated);
        // 初始化webvivew
        webView = new X5WebView(context);

        FrameLayout.LayoutParams webParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(webParams);
        webView.setBackgroundColor(Color.WHITE);
        // Kept hidden until AdWebViewClient reports the page finished, so a half-loaded page is
        // never shown.
        webView.setVisibility(View.GONE);
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView.loadUrl(adUrl);
        splashContainer.addView(webView);

        // 初始化覆盖层
        adOverlay = new TextView(context);
        adOverlay.setVisibility(View.GONE);
        FrameLayout.LayoutParams overlayParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        adOverlay.setLayoutParams(overlayParams);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            adOverlay.setBackground(null);
        }
        AppPreferences.getInstance().setJoinAd(false);
        AppPreferences.getInstance().setAdDetailsUrl("");
        adOverlay.setOnClickListener(new AdClickListener(this));
        // Added after the web view, the overlay sits on top of it and receives the taps.
        splashContainer.addView(adOverlay);

        // 初始化跳过按钮
        skipButton = new TextView(context);
        skipButton.setVisibility(View.GONE);
        // 按钮放右上角
        FrameLayout.LayoutParams skipParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        skipParams.gravity = Gravity.RIGHT;
        skipParams.setMargins(0, 80, 80, 0);
        skipButton.setLayoutParams(skipParams);
        skipButton.setBackgroundResource(R.drawable.advertise_skip_bg);
        skipButton.setTextColor(Color.WHITE);
        skipButton.setText(ModelApplication.getAppContext().getString(R.string.advertise_skip));
        skipButton.setOnClickListener(new SkipClickListener(this));

        splashContainer.addView(skipButton);

        webView.setWebViewClient(new AdWebViewClient(this));
    }
}
