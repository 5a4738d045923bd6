/*
 * Shows the learning report as a web page in an X5 web view under a transparent custom title bar.
 * The base activity's hooks build the layout and title bar, find the web view and attach
 * LearnReportWebClient. They then read the course ID and subject name from the intent, build the
 * report URL and load it. Load errors go through the web client to the error view, and the back
 * button goes through LearnReportBackListener.
 */
package com.obdera.accmobile.report;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.webcast.R;
import com.obdera.accmobile.app.base.ui.BaseModelTranslucentActivity;
import com.obdera.accmobile.app.ui.widget.TitleWithIconView;
import com.obdera.accmobile.api.request.ApiRequestBuilder;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.accmobile.api.request.RequestType;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.UiUtil;
import com.obdera.web.widget.X5ProgressWebView;
import com.obdera.framework.util.StatusBarUtil;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 学习报告h5页面
 */
public class LearnReportActivity extends BaseModelTranslucentActivity {
    private TitleWithIconView titleBar;
    private String courseId;
    private String subjectName;
    private X5ProgressWebView webView;
    private String reportUrl;
    private FrameLayout container;

    /**
     * Created with this activity so that load errors can be reported back to it. It is attached to
     * the inner web view in findViews.
     */
    private WebViewClient webViewClient = new LearnReportWebClient(this);

    /**
     * The extra keys "courseID" and "subjectName" must match the ones read back in initData.
     */
    public static void startLearnReport(Context context, String courseID, String subjectName) {
        Intent intent = new Intent(context, LearnReportActivity.class);
        intent.putExtra("courseID", courseID);
        intent.putExtra("subjectName", subjectName);
        context.startActivity(intent);
    }

    private void loadUrl(String url) {
        // Loading is skipped silently when the inner X5 web view is absent.
        if (webView.x5WebView != null) {
            webView.x5WebView.loadUrl(url);
        }
    }

    @Override
    public TitleBar createTitleBar() {
        // No base title bar is supplied. Instead, the title bar is built by hand in setUpTitleBar
        // and placed in the layout's title_bar container.
        return null;
    }

    @Override
    protected void findViews() {
        webView = (X5ProgressWebView) findViewById(R.id.web);
        webView.x5WebView.setWebViewClient(webViewClient);
    }

    @Override
    protected void release() {

    }

    @Override
    protected void initData() {
        courseId = getIntent().getStringExtra("courseID");
        subjectName = getIntent().getStringExtra("subjectName");

        RequestType requestType = com.obdera.accmobile.api.request.RequestType.LEARN_REPORT;
        // The course ID is added as a request parameter before buildUrl, so it becomes part of the
        // report URL.
        requestType.addParam("courseID", courseId);
        reportUrl = ApiRequestBuilder.getInstance().buildUrl(requestType);

        if (null != titleBar) {
            TextView textView = titleBar.getTitle_text();
            if (null != textView) {
                // When the subject name is null or empty, the title keeps "学习报告" as set in
                // setUpTitleBar.
                if (!TextUtils.isEmpty(subjectName)) {
                    textView.setText(subjectName);
                }
            }
        }

        Logger.debug("", TAG + "init: 新学习报告url -->" + reportUrl);
        // The base class runs initData after findViews, so the page is loaded here, once the url is set.
        loadUrl(reportUrl);
    }

    @Override
    protected void initLayout() {
        // setContentView must come first, because setUpTitleBar looks up the title_bar container
        // in this layout.
        setContentView(R.layout.activity_report);
        setUpTitleBar();
    }

    @Override
    protected void setListeners() {
        // Relies on initLayout having created titleBar; before that, the field is null.
        titleBar.getLeft_button().setOnClickListener(new LearnReportBackListener(this));
    }

    /**
     * 初始化标题栏
     */
    private void setUpTitleBar() {
        titleBar = new TitleWithIconView(this);
        titleBar.getLeft_button().setBackgroundResource(R.drawable.report_finish);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(UiUtil.dpToPx(17), UiUtil.dpToPx(17));
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        titleBar.getLeft_button().setLayoutParams(params);
        titleBar.getTitle_text().setText("学习报告");
        container = (FrameLayout) findViewById(R.id.title_bar);
        // From KitKat on, the status bar is made translucent and the container is padded down by
        // the status bar height, so the title does not sit under it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            int statusBarHeight = StatusBarUtil.getStatusBarHeight(context);
            container.setPadding(0, statusBarHeight, 0, 0);
        }
        // An alpha of 0 makes the title bar fully transparent, whatever the colour components are.
        titleBar.setBackColor(Color.argb(0, 0, 0, 255));
        container.addView(titleBar.get_view());
    }
}
