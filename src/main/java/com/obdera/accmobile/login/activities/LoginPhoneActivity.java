/*
 * Shows the guide login screen, which holds a phone-number login view and a platform login view
 * that share the base class's loginCallback. The views are built in initContentView and attached
 * to their layouts in findViews, so the first must run before the second. When the intent's
 * "login" extra is 2, meaning the user was pushed offline, initData shows an offline notice and
 * posts logout events, and the back key opens MainActivity instead. The page closes itself on
 * resume once UserSession reports a login.
 */
package com.obdera.accmobile.login.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obdera.accmobile.R;
import com.telnofen.questionlibray.common.account.UserSession;
import com.obdera.accmobile.app.ui.MainActivity;
import com.obdera.accmobile.login.view.OfflineDialog;
import com.obdera.accmobile.login.view.PhoneLoginView;
import com.obdera.accmobile.login.view.PlatformLoginView;
import com.obdera.accmobile.login.event.LoginEvent;
import com.obdera.baseui.activity.views.TitleBar;

import org.simple.eventbus.EventBus;

/**
 * 引导登录页面
 * 
 */
public class LoginPhoneActivity extends LoginBaseActivity implements View.OnClickListener {
    private RelativeLayout loginLayout, phoneLayout, platformLayout;
    /**
     * Created in initContentView and added to phoneLayout and platformLayout in findViews.
     */
    private PhoneLoginView loginPhoneView;
    private PlatformLoginView platformLoginView;
    private ImageView backButton;
    private ImageView iconView;

    @Override
    public TitleBar buildTitleBar() {
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes the page whenever it comes back to the front with a session already in place, for
        // instance after a login finished on another screen.
        if (UserSession.isLoggedIn()) {
            finish();
        }
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_login_phone);
        loginPhoneView = new PhoneLoginView(context, loginCallback);
        platformLoginView = new PlatformLoginView(context, loginCallback, true);
    }

    @Override
    protected void readIntentData() {
        Intent intent = getIntent();
        // A missing extra gives 0. The value 2 turns on the forced-offline handling in initData
        // and onKeyDown.
        loginMode = intent.getIntExtra("login", 0);
    }

    @Override
    protected void findViews() {
        loginLayout = (RelativeLayout) findViewById(R.id.rl_login);
        phoneLayout = (RelativeLayout) findViewById(R.id.rl_login_phone);
        platformLayout = (RelativeLayout) findViewById(R.id.rl_login_platform);
        backButton = (ImageView) findViewById(R.id.iv_back_btn);
        iconView = (ImageView) findViewById(R.id.iv_icon);
        // Relies on initContentView having already created both views.
        phoneLayout.addView(loginPhoneView);
        platformLayout.addView(platformLoginView);
        iconView.setFocusable(true);
        iconView.setFocusableInTouchMode(true);
    }

    @Override
    protected void bindListeners() {
        backButton.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // 2:被挤下线登录
        if (loginMode == 2) {
            showOfflineDialog();
            Bundle bundle = new Bundle();
            bundle.putString("userID", "");
            // An empty userID is posted under the "loginOut" tag, and a LoginEvent with login
            // false under "tag_login_and_logout", so subscribers to either tag learn that the old
            // session ended.
            EventBus.getDefault().post(bundle, "loginOut");
            EventBus.getDefault().post(new LoginEvent().setLogin(false), "tag_login_and_logout");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on without checking requestCode, which leaves the platform view
        // to recognise its own requests.
        platformLoginView.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_btn:
                finishLogin();
                break;
            case R.id.tv_login_account:
                this.startActivity(new Intent(this, LoginAccountActivity.class));
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When forced offline, back opens MainActivity and closes this page, so the user does not
        // return to a screen that needs the old session.
        if (loginMode == 2 && keyCode == KeyEvent.KEYCODE_BACK) {
            context.startActivity(new Intent(context, MainActivity.class));
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /** 显示被挤下线对话框 */
    @Override
    protected void showOfflineDialog() {
        Intent intent = getIntent();
        // getStringExtra gives null when the extra is absent, and that value goes to setMessage
        // unchanged.
        final String message = intent.getStringExtra("WatchDog_message");
        final OfflineDialog offlineDialog = new OfflineDialog(this);
        offlineDialog.show();
        offlineDialog.setTitleText("下线通知");
        offlineDialog.setMessage(message);
        // Only the positive button stays visible. Tapping it just dismisses the dialog and leaves
        // the user on this login page.
        offlineDialog.getNegativeButton().setVisibility(View.GONE);
        offlineDialog.getPositiveButton().setText("重新登录");
        offlineDialog.getPositiveButton().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 重新登录 清除界面
                offlineDialog.dismiss();
            }
        });
    }
}
