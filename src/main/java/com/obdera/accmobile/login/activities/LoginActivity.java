/*
 * Standalone password login screen, a separate path from LoginBaseActivity, with its own callback
 * and finish logic. A LoginView is built with loginCallback and placed in the layout. The title
 * bar opens registration or closes the screen. When the server answers, onResult handles string
 * codes and onError handles integer codes. On success it starts the session timer, stores the user
 * in UserSession and AppConfig, binds the push user, starts the push service, returns loginMode as
 * the result code and posts login events. Launching with login mode 2 instead shows an offline
 * notice and posts logout events.
 */
package com.obdera.accmobile.login.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.config.AppConfig;
import com.telnofen.questionlibray.common.account.UserSession;
import com.obdera.accmobile.app.data.task.DailySignTask;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.app.ui.ModelApplication;
import com.obdera.accmobile.jpush.JpushService;
import com.obdera.accmobile.login.helper.LoginRecord;
import com.obdera.accmobile.login.helper.LoginSuccessEvent;
import com.obdera.accmobile.login.helper.LoginTracker;
import com.obdera.accmobile.login.widget.LoginView;
import com.obdera.accmobile.login.widget.OfflineDialog;
import com.obdera.basemodule.login.LoginResponse;
import com.obdera.basemodule.login.callback.LoginResultCallback;
import com.obdera.baseui.activity.BaseApplication;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.ToastUtil;
import com.obdera.jpush.manager.PushManager;
import com.obdera.startup.core.SessionTimer;
import com.obdera.accmobile.app.statistics.StatisticsAgent;
import com.obdera.accmobile.login.event.LoginEvent;
import com.telnofen.questionlibray.common.user.QuestionUser;

import org.simple.eventbus.EventBus;

/**
 * 登录
 */
public class LoginActivity extends BaseModelActivity {

    /**
     * Taken from the "login" intent extra; it also serves as the result code returned to the
     * caller.
     */
    private RelativeLayout loginContainer;
    private LoginView loginView;
    private int loginMode;

    @Override
    protected void onResume() {
        super.onResume();
        if (UserSession.isLoggedIn()) {
            finish();
        }
    }

    @Override
    protected void initContentView() {
        // loginCallback is a field initialiser, so it is already set when this lifecycle method
        // runs. The view is created before setContentView so findViews can add it.
        loginView = new LoginView(activity, loginCallback);
        setContentView(R.layout.activity_login);
        StatisticsAgent.record(this, "1");
    }

    @Override
    protected void readIntentData() {
        // Defaults to 0 when the caller passes no extra.
        loginMode = getIntent().getIntExtra("login", 0);
    }

    @Override
    protected void findViews() {
        loginContainer = (RelativeLayout) findViewById(R.id.rl_login);
        loginContainer.addView(loginView);
    }

    @Override
    protected void bindListeners() {
        // Both texts share one listener that tells them apart by view id.
        loginView.serviceText.setOnClickListener(loginClickListener);
        loginView.forgetPswText.setOnClickListener(loginClickListener);
        // titleBar comes from the base activity. The right view, labelled in initData, opens
        // registration.
        titleBar.getRightView().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openRegister();
            }
        });
        titleBar.getLeftView().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        titleBar.getTitleView().setText("登录");
        titleBar.getRightView().setText("注册");

        // Mode 2 means the user was forced offline. After showing the notice, other parts of the
        // app are told the user logged out.
        if (2 == loginMode) {
            showOfflineDialog();
            // 发布退出登录消息
            Bundle b = new Bundle();
            // The logout bundle carries an empty user id.
            b.putString("userID", "");
            // simple-eventbus delivers this only to subscribers registered under the "loginOut"
            // tag.
            EventBus.getDefault().post(b, "loginOut");
            QuestionUser.clearUser();
            EventBus.getDefault().post(new LoginEvent().setLoggedIn(false), "tag_login_and_logout");
        }
    }

    // 找回密码与服务条目的点击监听
    private OnClickListener loginClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            // Any other view id falls to default and does nothing.
            switch (v.getId()) {
                case R.id.tv_login_getpsw:
                    openResetPassword();
                    break;
                case R.id.tv_login_service:
                    loginView.onServiceClick();
                    break;
                default:
                    break;
            }

        }
    };

    /**
     * 登录结果监听
     */
    private LoginResultCallback loginCallback = new LoginResultCallback() {

        @Override
        public void onResult(LoginResponse response) {
            String code = response.getCode();
            // Comparing from the literal side means a null code does not throw. It falls through
            // to the final else and shows the generic failure text.
            if ("0".equals(code)) {
                // 登录成功 启动session计时器
                SessionTimer sessionTimer = ((ModelApplication) BaseApplication.getInstance()).getSessionTimer();
                // Timeout and session id are set before start so the timer runs with this login's
                // values.
                sessionTimer.setTimeout(120000L);
                sessionTimer.setSessionId(AppConfig.getInstance().getSessionId());
                sessionTimer.start();

                // 保存登录信息
                ToastUtil.show(activity, "登录成功");
                // The session is filled before tracking and the events below, so anything reacting
                // to them reads the new user.
                UserSession.setLoggedIn(true);
                UserSession.setUid(response.getUid());
                UserSession.setUsername(response.getUsername());
                PushManager.getInstance().bindUser(response.getUsername());
                UserSession.setToken(response.getToken());
                // UserSession.getUid() returns the uid set two lines up, so account and password
                // are stored under this user; moving this above setUid would store them under the
                // old value.
                AppConfig.getInstance().saveAccount(UserSession.getUid(), response.getAccount());// 账号,密码
                AppConfig.getInstance().savePassword(UserSession.getUid(), response.getPassword());
                LoginTracker.trackLogin(LoginActivity.this);
                startJpushService();
                // finish() only schedules the activity's end, so the statements below still run in
                // this call.
                finishWithResult();
                new DailySignTask<>("mrqd_1", null);
                LoginRecord.save(activity);
                LoginTracker.trackUser(response.getUsername(), response.getToken());
                QuestionUser.setUser(response.getUsername()); // 登录成功时设置用户
                // 登录成功 发布消息数据
                EventBus.getDefault().post(new LoginSuccessEvent().setResponse(response), "login_success");
                // 发布登录成功消息
                EventBus.getDefault().post(new LoginEvent().setLoggedIn(true), "tag_login_and_logout");
            } else if ("-4".equals(code)) {
                // Codes -4 and -1 show the same wrong-password text.
                loginView.showErrorMessage("密码错误，请检查后重试");
            } else if ("-1".equals(code)) {
                loginView.showErrorMessage("密码错误，请检查后重试");
            } else if ("-5".equals(code)) {
                loginView.showErrorMessage("用户名错误，请检查后重试");
            } else if ("-14".equals(code)) {
                loginView.showErrorMessage("账号被锁定，请联系客服解锁账号");
            } else if ("-12".equals(code)) {
                // Codes -12 and -18 open the device reset screen with the typed user name instead
                // of showing an inline message.
                Intent intent = new Intent(LoginActivity.this,
                        LoginResetDeviceActivity.class);
                intent.putExtra("userName", loginView.getUserName());
                startActivity(intent);
            } else if ("-18".equalsIgnoreCase(code)) {
                Intent intent = new Intent(LoginActivity.this,
                        LoginResetDeviceActivity.class);
                intent.putExtra("userName", loginView.getUserName());
                startActivity(intent);
            } else if ("-19".equals(code)) {
                loginView.showErrorMessage("登录失败");
            } else {
                loginView.showErrorMessage("登录失败");
            }
        }

        @Override
        public void onError(int errorCode) {
            // Integer error path. Here -12 and -18 only show messages and do not open the device
            // reset screen as onResult does.
            if (errorCode == -4) {
                loginView.showErrorMessage("密码错误，请检查后重试");
            } else if (errorCode == -1) {
                loginView.showErrorMessage("密码错误，请检查后重试");
            } else if (errorCode == -5) {
                loginView.showErrorMessage("用户名错误，请检查后重试");
            } else if (errorCode == -12) {
                loginView.showErrorMessage("该账号在过多设备登录");
            } else if (errorCode == -18) {
                loginView.showErrorMessage("该设备已被注销，请联系客服");
            } else if (errorCode == -19) {
                loginView.showErrorMessage("登录失败");
            } else {
                // Unlisted codes, for example -7, are passed to the view as the raw number.
                loginView.showErrorCode(errorCode);
            }
        }
    };

    private void startJpushService() {
        // With no connection the push service is not started here.
        if (NetworkUtil.isConnected(getApplicationContext())) {
            Intent intent = new Intent(getApplicationContext(), JpushService.class);
            startService(intent);
        }
    }

    private void openRegister() {
        startActivity(new Intent(activity, RegisterActivity.class));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // After finishWithResult the key event still goes to super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithResult();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void finishWithResult() {
        // 设置返回值 设置返回值应该在 finish 之前 否则无效
        Intent intent = new Intent();
        // The result code is loginMode itself. For example, a screen opened with login=2 gives its
        // caller resultCode 2.
        setResult(loginMode, intent);
        finish();
    }

    private void openResetPassword() {
        startActivity(new Intent(activity, LoginRestPswActivity.class));
    }

    private void showOfflineDialog() {
        // The message is null when the extra is missing, and it is passed on unchanged.
        String msg = getIntent().getStringExtra("WatchDog_message");
        final OfflineDialog dialog = new OfflineDialog(this);
        // Title, message and button are set after show(), on the dialog that is already displayed.
        dialog.show();
        dialog.setTitle("下线通知");
        dialog.setMessage(msg);
        dialog.getMessageView().setVisibility(View.VISIBLE);
        dialog.getConfirmButton().setText("重新登录");
        dialog.getConfirmButton().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming only dismisses the notice, and the user stays on the login screen.
                dialog.dismiss();
            }
        });
    }
}
