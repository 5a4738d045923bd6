/*
 * Payment page in a WebView. findViews reads the order amount, pay type and course ids from the
 * intent, then calls fetchPaySign, which passes CmbPayTask to LoginChecker.checkLogin. postPayData
 * sends pay data as a form post to the URL in the NORMAL_ENVIRONMENT property. parsePayResult
 * turns a JSON reply into a map with a code and, on success, a signBack value. updateProgress,
 * showErrorView and setTitleText change the progress bar, error layout and title.
 */
package com.obdera.accmobile.shopping.activities;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obdera.webcast.R;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.login.LoginChecker;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.ConfigManager;
import com.obdera.framework.util.NetworkUtil;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.util.EncodingUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class CmbWebActivity extends BaseModelActivity {

    protected WebView webView;
    protected ProgressBar progressBar;

    private LinearLayout headerLayout;
    private TextView titleText;
    private TextView rightText;
    String payType;
    String courseIds;

    protected boolean isLoaded = false;
    /**
     * Overwritten in findViews by getStringExtra, which gives null when the extra is missing.
     */
    String orderMoney = "";

    @Override
    protected void findViews() {
        orderMoney = getIntent().getStringExtra("orderMoneyStr");
        payType = getIntent().getStringExtra("payType");
        courseIds = getIntent().getStringExtra("courseids");
        fetchPaySign();
    }

    @Override
    protected void init2() {
        setContentView(R.layout.shop_web_cmb_view);
    }

    @Override
    protected void updateUI() {
        // Uses the web view bound in setListeners; zoom is off here, and the URL-override and
        // chrome clients are given this activity.
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSaveFormData(false);
        webSettings.setSavePassword(false);
        webSettings.setSupportZoom(false);
        webView.setWebViewClient(new CmbUrlOverrideClient(this));
        webView.setWebChromeClient(new CmbChromeClient(this));
    }

    @Override
    protected void initExtras() {
        loadPayPage();
    }

    private String getUrl() {
        return "";
    }

    /**
     * Starts false and decides in loadPayPage whether an offline load shows the error view.
     */
    private boolean errorShown = false;

    /**
     * 显示错误View
     */
    public void showErrorView() {
        // The retry text gets a new CmbActionClickListener each time the error view is shown.
        webView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        headerLayout.setVisibility(View.VISIBLE);
        rightText.setOnClickListener(new CmbActionClickListener(this));
    }

    final void loadPayPage() {
        // Offline with errorShown false, the error view is shown and the method returns; offline
        // with errorShown true, it still goes on to load.
        if (!NetworkUtil.isNetworkAvailable(context)) {
            if (!errorShown) {
                showErrorView();
                return;
            }
        }
        Logger.debug("request", "H5 - 链接" + getUrl());
        webView.loadUrl(getUrl());
    }

    @Override
    protected void setListeners() {

        progressBar = (ProgressBar) findViewById(R.id.id_pb);
        // Max 100, so updateProgress values are percentages.
        progressBar.setMax(100);
        headerLayout = (LinearLayout) findViewById(R.id.error_layout);
        titleText = (TextView) findViewById(R.id.subtitle_text);
        rightText = (TextView) findViewById(R.id.retry_button);
        webView = (WebView) findViewById(R.id.id_webview);
        titleBar.getLeft_button().setVisibility(View.GONE);
    }

    /**
     * The web view is visible in both branches; only the bar is shown or hidden.
     * updateProgress(true, 60) shows the bar at 60 of 100.
     */
    final void updateProgress(boolean visible, int value) {
        if (visible) {
            progressBar.setVisibility(View.VISIBLE);
            webView.setVisibility(View.VISIBLE);
            progressBar.setProgress(value);
        } else {
            progressBar.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
        }
    }

    final void postPayData(String payData) {

        try {
            // The body is one form field, so payData "abc" is posted as the UTF-8 bytes of
            // "jsonRequestData=abc".
            String postData = "jsonRequestData=" + payData;
            String postUrl = ConfigManager.getInstance().getProperties().getProperty("NORMAL_ENVIRONMENT");
            Logger.info("CMBpay", postData + "");
            webView.postUrl(postUrl, EncodingUtils.getBytes(postData, "UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * null gives an empty map with no "code" key. A reply whose code is "1" maps to code "1" plus
     * signBack; org.json's getString also turns a numeric 1 into "1". Other codes give "0". Bad
     * JSON or a missing key gives "0", so code 1 without signBack ends as code "0".
     */
    final Map<String, String> parsePayResult(String jsonResult) {
        Map<String, String> result = new HashMap<String, String>();
        if (jsonResult == null) {
            return result;
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonResult);
            if ("1".equals(jsonObject.getString("code"))) {
                result.put("code", "1");
                result.put("signBack", jsonObject.getString("signBack"));
            } else {
                result.put("code", "0");
            }
        } catch (JSONException e) {
            result.put("code", "0");
        }
        return result;
    }

    public void fetchPaySign() {
        // CmbPayTask, built with this activity, is handed to LoginChecker.checkLogin.
        LoginChecker.checkLogin(new CmbPayTask(this));
    }

    public void setTitleText(String text) {
        // Uses the base class's titleBar, whose left button setListeners hides.
        titleBar.getTitle_text().setText(text);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
}
