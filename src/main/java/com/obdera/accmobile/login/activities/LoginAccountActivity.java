/*
 * Phone-verification login screen built on LoginBaseActivity, which supplies the shared login
 * callback, result handling and finishLogin. initContentView builds a phone login view and a
 * third-party platform view, both wired to that callback, and findViews inserts them into their
 * layout containers, so initContentView must already have run. The back arrow and the service text
 * both leave through finishLogin. Activity results are forwarded to the platform view, and the
 * screen closes itself whenever it resumes after a login has already been recorded in UserSession.
 */
package com.obdera.accmobile.login.activities;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obdera.accmobile.R;
import com.telnofen.questionlibray.common.account.UserSession;
import com.obdera.accmobile.login.widget.LoginPhoneView;
import com.obdera.accmobile.login.widget.PlatformLoginView;
import com.obdera.baseui.activity.views.TitleBar;

/**
 * 手机验证登录
 */

public class LoginAccountActivity extends LoginBaseActivity implements View.OnClickListener {

    private RelativeLayout loginLayout;
    private RelativeLayout phoneLayout;
    private RelativeLayout platformLayout;
    private ImageView backButton;
    private ImageView iconView;
    private LoginPhoneView loginPhoneView;
    private PlatformLoginView platformLoginView;


    @Override
    public TitleBar createPresenter() {
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Covers returning here after a login finished elsewhere: the screen closes rather than
        // asking for credentials again.
        if (UserSession.isLoggedIn()) {
            finish();
        }
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_login_phone);
        // Both views report through the base class's loginCallback, so success and failure
        // handling is the same as on the other login screens.
        loginPhoneView = new LoginPhoneView(activity, loginCallback);
        platformLoginView = new PlatformLoginView(activity, loginCallback, true);
    }

    @Override
    protected void readIntentData() {

    }

    @Override
    protected void findViews() {

        phoneLayout = findViewById(R.id.rl_login_phone);
        loginLayout = findViewById(R.id.rl_login);
        platformLayout = findViewById(R.id.rl_login_platform);
        backButton = findViewById(R.id.iv_back_btn);
        iconView = findViewById(R.id.iv_icon);

        // Adds the views built in initContentView; if that step had not run first, null would be
        // passed to addView.
        phoneLayout.addView(loginPhoneView);
        platformLayout.addView(platformLoginView);

        // Lets the icon hold focus in touch mode as well as with keys.
        iconView.setFocusable(true);
        iconView.setFocusableInTouchMode(true);
    }

    @Override
    protected void bindListeners() {
        backButton.setOnClickListener(this);

        // The service text is matched by its id in onClick, which ends the login flow.
        loginPhoneView.getTv_login_service().setOnClickListener(this);

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_btn:
                finishLogin();
                break;
            case R.id.tv_login_service:
                finishLogin();
                break;
        }
    }

    /**
     * 将页面返回结果转交给第三方登录视图处理
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results delivered to this activity reach the platform login view only through this call.
        platformLoginView.handleActivityResult(requestCode, resultCode, data);
    }

}
