/*
 * Shows a practice detail page full-screen in landscape inside an X5 web view. Intent extras give
 * the page URL and question id. initViews wires PageFinishedClient, which hides the loading view
 * shown in initData once the page loads, and submits a record through SubmitRequest, whose result
 * goes to SubmitCallback. The close image finishes the activity, and the EventBus registration in
 * setContentLayout is paired with unregistering in onDestroy.
 */
package com.obdera.accmobile.wzwpractice.activity;

import android.content.pm.ActivityInfo;
import android.view.WindowManager;
import android.widget.ImageView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.course.request.CourseRequest;
import com.obdera.accmobile.course.request.RequestType;
import com.obdera.accmobile.net.SubmitRequest;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.util.StringUtils;
import com.obdera.web.widget.X5ProgressWebView;

import org.simple.eventbus.EventBus;

/**
 * 无纸化练习详情页
 */

public class TrainDetailActivity<S> extends BaseModelActivity {

    private X5ProgressWebView webContainer;
    private ImageView closeButton;

    private String url;
    private String title;
    private int questionId;

    /**
     * Created once per activity and reused by the request that submitRecord builds.
     */
    private DataCallback<S> submitCallback = new SubmitCallback(this);

    private void submitRecord(int questionId) {
        // -1 is the default that initIntentExtras uses when the intent has no questionID extra, so
        // nothing is submitted in that case.
        if (questionId == -1) {
            return;
        }
        RequestType requestType = RequestType.SAVEWZW;
        // This local url is the submit endpoint and shadows the page url field.
        String url = (new CourseRequest()).buildUrl(requestType);
        SubmitRequest<S> request = new SubmitRequest<>(url, submitCallback);
        request.execute();
    }

    @Override
    public TitleBar createTitleBar() {
        // No title bar here; the close image bound in bindListeners is the on-screen exit.
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Logout Eventbus
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initViews() {
        webContainer = (X5ProgressWebView) findViewById(R.id.x5_web_container);
        closeButton = (ImageView) findViewById(R.id.img_close);

        webContainer.webView.setWebViewClient(new PageFinishedClient(this));
        submitRecord(questionId);
    }

    @Override
    protected void initData() {
        if (StringUtils.isNotNull(url)) {
            showLoadingView();
            webContainer.webView.loadUrl(url);
        }
    }

    @Override
    protected void initIntentExtras() {
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        // The key is spelled questionID, and a missing key yields -1.
        questionId = getIntent().getIntExtra("questionID", -1);
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.web_activity_layout);
        // 去除activity头部
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // Login Eventbus
        EventBus.getDefault().register(this);
    }

    @Override
    protected void bindListeners() {
        closeButton.setOnClickListener(new CloseClickListener(this));
    }

}
