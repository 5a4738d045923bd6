/*
 * Web screen for binding a phone number, built on X5JSWebActivity. createTitleBar builds the page
 * URL from the memberapi config property plus the organization name as uid, and webUrl() returns
 * it, so it stays null until the title bar has been created. setJSFunction installs
 * BindPhoneJsBridge under the name that jsFunction returns.
 */
package com.obdera.accmobile.facedetect.activity;

import android.content.Context;
import android.content.Intent;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.app.ui.widget.TitleWithDividerView;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.framework.util.ConfigManager;
import com.obdera.web.X5JSWebActivity;

public class FaceRecognitionPhoneActivity extends X5JSWebActivity {

    private String webUrl;

    public static void start(Context context) {
        Intent intent = new Intent(context, FaceRecognitionPhoneActivity.class);
        context.startActivity(intent);
    }

    /**
     * Steps back in the web view history when possible; otherwise it closes the screen.
     */
    final void handleBack() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }


    private void initJsInterface() {
        jsInterface = new BindPhoneJsBridge(this, webView);
    }

    @Override
    protected String jsFunction() {
        return "JavaScriptInterface";
    }

    @Override
    protected void onSetView() {
        titleBar.getTitle_text().setText("绑定手机");
    }

    @Override
    public TitleBar createTitleBar() {

        TitleWithDividerView title = new TitleWithDividerView(this);
        webUrl = ConfigManager.getInstance().getProperties().getProperty("memberapi") + "/mobilewap/wap/bangding/bindMobile.shtm?uid=" + SessionFacade.getOrgName();

        // The divider and the left button each get their own listener, a close one and a retry
        // one, both bound to this activity.
        title.divider.setOnClickListener(new PhoneActivityCloseListener(this));

        title.getLeft_button().setOnClickListener(new PhoneActivityRetryListener(this));

        return title;
    }

    @Override
    protected void setJSFunction() {

        initJsInterface();

    }


    @Override
    protected String setTitle() {
        return "绑定手机";
    }


    @Override
    protected String webUrl() {
        return webUrl;
    }
}
