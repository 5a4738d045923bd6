/*
 * Shows a teacher page in an X5 web view, whose address is built from configured API properties
 * and signed query parameters for the current major. initData sets the layout, reads the major
 * from the arguments, finds and configures the web view, then loads the URL; when offline, it
 * hides the page and sets the error view's retry handler instead. openTeacherDetail starts a
 * detail activity for a given ID.
 */
package com.obdera.accmobile.home.feeds;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseFragment3;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.course.entity.Major;
import com.obdera.accmobile.home.activities.FamousTeacherDetailActivity;
import com.obdera.accmobile.report.util.CommonUtils;
import com.obdera.framework.crypto.Md5Util;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.ConfigManager;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.PackageInfoUtil;
import com.obdera.web.widget.X5ProgressWebView;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * 功    能：名师
 */

public class StarTeacherFragment extends BaseFragment3 {


    private Major major;
    protected X5ProgressWebView webView;
    /**
     * Created at field initialisation with this fragment, before any view exists, and attached in
     * setupWebView.
     */
    private WebViewClient webViewClient = new UrlOverrideClient(this);

    void toggleLoad(boolean show) {
        if (show) {
            showLoading();
        } else {
            hideLoading();
        }
    }

    /**
     * The base address is the courseapi property followed by the STAR_TEACHER path; without a
     * major, no parameters are built and the initial empty string is returned.
     */
    final String buildStarTeacherUrl() {
        Properties p = ConfigManager.getInstance().getProperties();
        // 域名
        String domain = p.getProperty("courseapi");
        // 接口
        String content = p.getProperty("STAR_TEACHER");
        // 拼接接口
        content = domain + content;
        String url = "";
        if (major != null) {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
            // Taken once and held in a final variable, so the time parameter and the signature use
            // the same string.
            final String currentTime = df.format(new Date());
            String version = PackageInfoUtil.getPackageInfo(getActivity()).versionName;
            Map<String, String> param = new HashMap<>();

            param.put("majorID", major.getId());

            param.put("platformSource", "1");

            param.put("time", currentTime);

            param.put("appVersion", PackageInfoUtil.getPackageInfo(getActivity()).versionName);

            String pKey = AppPreferences.getInstance().getPreferencePrivateKey();

            // The pkey signature is an MD5 over the org name, major ID, platform value "1", app
            // version, time and stored private key, concatenated in that order; changing any sent
            // parameter requires matching this input.
            param.put("pkey", Md5Util.md5Utf8(SessionFacade.getOrgName() + major.getId() + "1" + version + currentTime + pKey));

            param.put("userID", SessionFacade.getOrgName());


            url = CommonUtils.buildUrl(content, param);

        }
        return url;
    }

    /** Hides the web page, leaving room for the error view. */
    void hideContent() {
        if (webView != null) {
            webView.setVisibility(View.GONE);
        }
    }

    private void showLoadError() {
        hideContent();
        // The retry handler is attached only on this offline path.
        errorView.setRetryClickListener(new StarTeacherReloadClickListener(this));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setContentView(R.layout.fragment_star_teacher);
        Bundle arguments = getArguments();
        if (arguments != null) {
            major = (Major) arguments.getSerializable("currentMajor");
        }

        // Order matters: the web view is looked up after setContentView, then configured, and only
        // then loaded.
        initWebView();
        setupWebView();
        loadPage();

    }


    public void initWebView() {
        webView = (X5ProgressWebView) findView(R.id.webView);

    }


    // Hook for additional web view setup.
    public void onExtraWebSetup() {

    }


    public void setupWebView() {
        WebSettings ws = webView.x5WebView.getSettings();
        ws.setJavaScriptEnabled(true);
        ws.setSaveFormData(false);
        ws.setSavePassword(false);
        ws.setSupportZoom(true);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        // LOAD_NO_CACHE makes each load fetch the page from the network.
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.x5WebView.setWebViewClient(webViewClient);

        // Runs after the WebViewClient is set and before the chrome client, so overrides of this
        // empty hook see a partly configured view.
        onExtraWebSetup();
        webView.x5WebView.setWebChromeClient(new ProgressChromeClient(this));
    }


    private void loadPage() {
        if (NetworkUtil.isNetworkAvailable(getActivity())) {
            Logger.debug("request", "H5 - 链接" + buildStarTeacherUrl());
            // buildStarTeacherUrl is evaluated again here, so the loaded address carries its own
            // timestamp, which may differ from the logged one.
            webView.x5WebView.loadUrl(buildStarTeacherUrl());
        } else {
            showLoadError();
        }
    }


    public void openTeacherDetail(WebView view, String id) {
        Intent intent = new Intent(getActivity(), FamousTeacherDetailActivity.class);
        // The id argument travels under the url extra, alongside a fixed title and share text.
        intent.putExtra("url", id);
        intent.putExtra("title", "名师详情");
        intent.putExtra("shareContent", "网校名师");
        startActivity(intent);
    }





}
