/*
 * Shared base for login screens. Subclasses build their login views with the protected
 * loginCallback, which drives everything after a login attempt. A loading dialog is shown and
 * hidden on request. On success the session timer is started, the user is stored in UserSession,
 * QuestionUser and AppConfig, push is bound, and events are posted. On failure an error dialog
 * shows the server message or a per-code default. Screens leave through finishLogin, which opens
 * MainActivity for one special mode and otherwise returns loginMode as the result code. The back
 * key goes through finishLogin as well.
 */
package com.obdera.accmobile.login.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;

import com.obdera.accmobile.app.config.AppConfig;
import com.telnofen.questionlibray.common.account.UserSession;
import com.obdera.accmobile.app.data.task.DailySignTask;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.app.ui.MainActivity;
import com.obdera.accmobile.app.ui.ModelApplication;
import com.obdera.accmobile.jpush.JpushService;
import com.obdera.accmobile.login.helper.LoginCallback;
import com.obdera.accmobile.login.helper.LoginRecord;
import com.obdera.accmobile.login.helper.LoginSuccessEvent;
import com.obdera.accmobile.login.helper.LoginTracker;
import com.obdera.accmobile.login.ui.view.LoadingDialog;
import com.obdera.accmobile.login.widget.MessageDialog;
import com.obdera.accmobile.login.widget.OfflineDialog;
import com.obdera.accmobile.login.event.LoginEvent;
import com.obdera.basemodule.login.LoginResponse;
import com.obdera.basemodule.login.handler.LoginResultHandler;
import com.obdera.baseui.activity.BaseApplication;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.jpush.manager.PushManager;
import com.obdera.startup.core.SessionTimer;
import com.obdera.accmobile.app.statistics.StatisticsAgent;
import com.telnofen.questionlibray.common.user.QuestionUser;

import org.simple.eventbus.EventBus;

/**
 * 登录基类
 */
public class LoginBaseActivity extends BaseModelActivity {
    /**
     * 登录模式，同时作为结束页面时的返回码
     */
    protected int loginMode;

    /**
     * 页面加载框
     */
    protected LoadingDialog loadingDialog;

    @Override
    protected void initContentView() {
        // LoginAccountActivity and LoginBindingActivity both override this without calling super,
        // so this record does not run for them.
        StatisticsAgent.record(this, "1");
    }

    @Override
    protected void readIntentData() {
        // Defaults to 0 when no "login" extra is passed.
        loginMode = getIntent().getIntExtra("login", 0);
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void bindListeners() {

    }

    @Override
    protected void initData() {
        // LoginAccountActivity and LoginBindingActivity override initData without calling super,
        // so this offline handling does not run on those screens.
        if (2 == loginMode) {
            showOfflineDialog();
            // 发布退出登录消息
            Bundle b = new Bundle();
            b.putString("userID", "");
            EventBus.getDefault().post(b, "loginOut");
            EventBus.getDefault().post(new LoginEvent().setLoggedIn(false), "tag_login_and_logout");
        }
    }


    /**
     * 登录结果回调
     */
    protected LoginCallback loginCallback = new LoginCallback() {

        @Override
        public void onLoginSuccess(LoginResponse response) {
            // The loading dialog is closed first, before the success steps run.
            dismissLoading();
            LoginResultHandler.handle(response);

            SessionTimer sessionTimer = ((ModelApplication) BaseApplication.getInstance()).getSessionTimer();
            sessionTimer.setTimeout(120000L);
            sessionTimer.setSessionId(AppConfig.getInstance().getSessionId());
            sessionTimer.start();
            //用户信息保存
            UserSession.setLoggedIn(true);
            // The uid must be set before saveAccount below, which reads it back from UserSession
            // to key the stored account and password.
            UserSession.setUid(response.getUid());
            UserSession.setUsername(response.getUsername());
            QuestionUser.setUser(response.getUsername()); // 登录成功时设置用户
            UserSession.setNickname(response.getNickname());
            UserSession.setAvatar(response.getAvatarUrl());
            PushManager.getInstance().bindUser(response.getUsername());
            UserSession.setToken(response.getToken());
            AppConfig.getInstance().saveAccount(UserSession.getUid(), response.getAccount());// 账号,密码
            AppConfig.getInstance().savePassword(UserSession.getUid(), response.getPassword());
            LoginTracker.trackLogin(LoginBaseActivity.this);
            startJpushService();
            // finish() only schedules the close, so sign-in, record keeping and the events below
            // still run.
            finishLogin();
            new DailySignTask<>("mrqd_1", null);
            LoginRecord.save(activity);
            LoginTracker.trackUser(response.getUsername(), response.getToken());
            // 登录成功 发布消息数据
            EventBus.getDefault().post(new LoginSuccessEvent().setResponse(response), "login_success");
            // 发布登录成功消息
            EventBus.getDefault().post(new LoginEvent().setLoggedIn(true), "tag_login_and_logout");
        }

        @Override
        public void onLoginFailure(LoginResponse response) {
            dismissLoading();
            // A null response only closes the loading dialog, and no error is shown.
            if (response != null) {
                // Any exception while reading the response or showing the dialog is printed and
                // not thrown further.
                try {
                    String code = response.getCode();
                    String message = response.getMessage();
                    // A non-empty server message is preferred. For example, code "-5" with message
                    // "" shows the default username text, while "-5" with "X" shows "X".
                    if ("-4".equals(code)) {
                        showErrorDialog(message, "密码错误，请检查后重试");
                    } else if ("-1".equals(code)) {
                        showErrorDialog(message, "密码错误，请检查后重试");
                    } else if ("-5".equals(code)) {
                        showErrorDialog(message, "用户名错误，请检查后重试");
                    } else if ("-14".equals(code)) {
                        showErrorDialog(message, "账号被锁定，请联系客服解锁账号");
                    } else if ("-12".equals(code)) {
                        showErrorDialog(message, "账号已在多设备登录");
                    } else if ("-18".equalsIgnoreCase(code)) {
                        showErrorDialog(message, "账号已在多设备登录");
                    } else if ("-19".equals(code)) {
                        showErrorDialog(message, "登录失败");
                    } else {
                        showErrorDialog(message, "登录失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onLoginError(String message) {
            dismissLoading();
            // An empty or null message shows the generic failure text.
            showErrorDialog(message, "登录失败");
        }

        @Override
        public void onShowLoading(String message) {
            showLoading(message);
        }

        @Override
        public void onDismissLoading() {
            dismissLoading();
        }
    };

    public void showLoading(String text) {

        // A null or empty text falls back to the default "logging in" wording.
        if (text == null || text.length() == 0) {
            text = "正在登录，请稍候...";
        }
        // Nothing is shown while the activity is finishing.
        if (!isFinishing()) {
            // An existing dialog is reused. Otherwise one is created and kept in loadingDialog.
            if (loadingDialog != null) {
                loadingDialog.withText(text).withCancelable(false).show();
            } else {
                loadingDialog = new LoadingDialog(activity);
                loadingDialog.withText(text).withCancelable(false).show();
            }
        }
    }

    public void dismissLoading() {

        if (loadingDialog != null) {
            loadingDialog.dismiss();
            // Clearing the field means the next showLoading builds a fresh dialog.
            loadingDialog = null;
        }
    }

    /**
     * 启动Jpush服务, 用于消息推送
     */
    protected void startJpushService() {
        if (NetworkUtil.isConnected(getApplicationContext())) {
            Intent intent = new Intent(getApplicationContext(), JpushService.class);
            startService(intent);
        }
    }

    /**
     * 显示下线弹出框
     */
    protected void showOfflineDialog() {
        String msg = getIntent().getStringExtra("WatchDog_message");
        final OfflineDialog dialog = new OfflineDialog(this);
        dialog.show();
        dialog.setTitle("下线通知");
        dialog.setMessage(msg);
        dialog.getMessageView().setVisibility(View.VISIBLE);
        dialog.getConfirmButton().setText("重新登录");
        dialog.getConfirmButton().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 显示错误弹出框
     * 消息为空的则显示默认值
     *
     * @param message 传入的消息
     * @param msg 默认的消息
     */
    private void showErrorDialog(String message, String msg) {
        // Empty or null message → the supplied default text is shown instead.
        if (message != null && message.length() != 0) {
            new MessageDialog(this, message).show();
        } else {
            new MessageDialog(this, msg).show();
        }
    }

    /**
     * 隐藏软键盘
     */
    protected void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        View focusView = getCurrentFocus();
        // With no focused view there is no window token to use, so the keyboard is left as it is.
        if (focusView != null) {
            inputMethodManager
                    .hideSoftInputFromWindow(focusView.getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 结束登录页面
     */
    protected void finishLogin() {
        // The keyboard is hidden before the screen closes.
        hideKeyboard();
        // In this one mode the main screen is opened instead of returning a result code.
        if (loginMode == 66696) {
            activity.startActivity(new Intent(activity, MainActivity.class));
            finish();
        } else {
            // 设置返回值 设置返回值应该在 finish 之前 否则无效
            Intent intent = new Intent();
            // setResult must come before finish() or the caller does not receive it. The result
            // code is loginMode itself.
            setResult(loginMode, intent);
            finish();
        }
    }

    @Override
    protected void showMessageDialog(String text) {
        new MessageDialog(this, text).show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // After finishLogin the event is still passed to super.onKeyDown.
            finishLogin();
        }
        return super.onKeyDown(keyCode, event);
    }


}
