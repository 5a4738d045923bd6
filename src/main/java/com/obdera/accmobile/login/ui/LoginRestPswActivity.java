/*
 * Shows the forgot-password web page inside an X5ProgressWebView that has its own WebViewClient.
 * initViews attaches the client, shows the title bar's left button with a close listener, and
 * hands the title text view to the web view. afterInit builds the RE_BACK_PSW URL and loads it.
 * The static start method launches the screen and then fires LoginEvents.onLogout.
 */
package com.obdera.accmobile.login.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.obdera.accmobile.R;
import com.obdera.accmobile.api.request3.ApiRequestBuilder;
import com.obdera.accmobile.signin.parse.request.RequestType;
import com.obdera.accmobile.login.LoginEvents;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.web.widget.X5ProgressWebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 忘记密码界面
 *
 */
public class LoginRestPswActivity extends BaseModelActivity {
    private X5ProgressWebView webView;


    @Override
    protected void initViews() {
        webView = (X5ProgressWebView) findViewById(R.id.login_rest_psw_web_view);
        // The webViewClient field is assigned by a field initializer, which runs during
        // construction, so it is already non-null when initViews uses it.
        webView.webView.setWebViewClient(webViewClient);
        titleBar.getLeft_button().setVisibility(View.VISIBLE);
        titleBar.getLeft_button().setOnClickListener(new RestPswCloseListener(this));
        // The web view receives the title bar's text view so the page can update the title.
        webView.setTitle(titleBar.getTitle_text());

    }

    /**
     * Holds this activity, so the client can act on the screen while pages load.
     */
    private WebViewClient webViewClient = new RestPswWebViewClient(this);

    @Override
    protected void afterInit() {
        String resetPswUrl = ApiRequestBuilder.getInstance().getUrl(RequestType.RE_BACK_PSW);
        // The URL is loaded in afterInit, which runs after initViews has assigned webView.
        webView.webView.loadUrl(resetPswUrl);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_login_rest_psw);
    }


    @Override
    protected void setListeners() {

    }

    /**
     * @param context 启动忘记密码
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LoginRestPswActivity.class);
        context.startActivity(intent);
        // onLogout runs right after startActivity returns; starting an activity only queues the
        // launch, so this happens before the new screen appears.
        LoginEvents.onLogout();
    }

}
