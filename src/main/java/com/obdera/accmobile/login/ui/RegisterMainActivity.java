/*
 * Runs the first registration step, where the user enters a phone number. It reuses a
 * LoginPhoneView whose login button is relabelled as a next button and whose verification row is
 * hidden. A tap on that button checks the network and the number format, then
 * checkPhoneAndRegister asks BindService about the number and opens DirectLoginActivity or
 * RegisterExecuteActivity according to the reply. A loading dialog covers the request, and
 * onResume leaves the screen as soon as AppConfig reports a logged-in user.
 */
package com.obdera.accmobile.login.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.ClickTracker;
import com.obdera.accmobile.app.config.AppConfig;
import com.obdera.accmobile.app.base.ui.BaseModelTranslucentActivity;
import com.obdera.accmobile.login.parse.BindService;
import com.obdera.accmobile.account.model.Messages;
import com.obdera.accmobile.login.helper.LoginHelper;
import com.obdera.accmobile.login.ui.view.LoadingDialog;
import com.obdera.accmobile.login.ui.view.LoginPhoneView;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.ToastUtil;

/**
 * 注册第一步：输入手机号
 */

public class RegisterMainActivity extends BaseModelTranslucentActivity implements
        View.OnClickListener {
    private RelativeLayout phoneLoginContainer;
    private ImageView backButton;
    private LoginPhoneView loginPhoneView;
    /**
     * Null until the button is first tapped; onClick fills it from the input before
     * checkPhoneAndRegister reads it.
     */
    private String phoneNumber = null;

    public static void start(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, RegisterMainActivity.class);
            context.startActivity(intent);
        }
    }


    /**
     * The reply is a list. Element 0 must be "1" for success, element 1 holds the message shown on
     * failure, and element 2 picks the next screen. For example, "1", a message and "1" opens
     * DirectLoginActivity with the number, while "1", a message and "0" opens
     * RegisterExecuteActivity.
     */
    private void checkPhoneAndRegister() {
        showLoading("");
        BindService.checkPhone(phoneNumber, new DataCallback() {

            @Override
            public void buildDataCallBack(BuildResponse result) {
                // Dismissed first so the dialog closes on every outcome, failures included.
                dismissLoading();
                if (!Boolean.TRUE.equals(result.getSuccess()) || result.getData() == null) {
                    ToastUtil.showToast(RegisterMainActivity.this, "请求失败");
                } else if (result.getData().size() <= 0) {
                    ToastUtil.showToast(RegisterMainActivity.this, "请求失败");
                } else if (!"1".equals(result.getData().get(0))) {
                    ToastUtil.showToast(RegisterMainActivity.this, "请求失败 " + result.getData().get(1));
                } else if (result.getData().get(2).equals("1")) {
                    DirectLoginActivity.start(RegisterMainActivity.this, phoneNumber);
                } else {
                    RegisterExecuteActivity.start(RegisterMainActivity.this, phoneNumber);
                }
            }
        });
    }

    protected LoadingDialog loadingDialog;

    /**
     * 显示自己定制的loading页面
     */
    public void showLoading(String msg) {
        // Null or empty input falls back to a default wait message.
        if (msg == null || msg.length() == 0) {
            msg = "请稍候...";
        }

        // Nothing is shown while the activity is finishing.
        if (!isFinishing()) {
            if (loadingDialog != null) {
                // An existing dialog is reused and shown again with the new message.
                loadingDialog.withMessage(msg).withCancelable(false).show();
            } else {
                loadingDialog = new LoadingDialog(context);
                loadingDialog.withMessage(msg).withCancelable(false).show();
            }
        }

    }

    /**
     * 停止转圈
     */
    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }

    }

    @Override
    protected void initViews() {
        phoneLoginContainer = (RelativeLayout) findViewById(R.id.rl_login_phone);
        backButton = (ImageView) findViewById(R.id.iv_back_btn);
        // loginPhoneView is created in initContentView, which has to run before this call.
        phoneLoginContainer.addView(loginPhoneView);
        findViewById(R.id.tv_login_account).setVisibility(View.GONE);
        findViewById(R.id.tv_title).setVisibility(View.VISIBLE);
    }

    @Override
    protected void bindListeners() {
        backButton.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public TitleBar initTitleBar() {
        return null;
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.login_activity_login_phone);

        // Built with a null callback. The login button's listener is then replaced with this
        // activity, so taps reach onClick's btn_login case.
        loginPhoneView = new LoginPhoneView(context, null);
        loginPhoneView.getBtnLogin().setText("下一步");
        loginPhoneView.getBtnLogin().setOnClickListener(this);
        loginPhoneView.findViewById(R.id.ll_ver).setVisibility(View.GONE);
        loginPhoneView.setRegister(true);

        // Cleared so that no number appears pre-filled when the step opens.
        loginPhoneView.getEtLoginPhoneNum().setText("");
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back_btn:
                onBackPressed();
                break;
            case R.id.btn_login:
                // The network check runs before the number is read, so an offline tap only shows
                // an error.
                if (!NetworkUtil.isNetworkAvailable(context)) {
                    ToastUtil.showToast(this, "网络错误");
                    break;
                }
                if (loginPhoneView != null && loginPhoneView.getEtLoginPhoneNum() != null) {
                    // If the view or the field is missing, phoneNumber keeps its earlier value,
                    // which may be null, and the format check below decides.
                    phoneNumber = loginPhoneView.getEtLoginPhoneNum().getText().toString().trim();
                }
                if (!LoginHelper.isPhoneNumber(phoneNumber)) {
                    ToastUtil.showToast(RegisterMainActivity.this, Messages.invalidPhone);
                } else {
                    checkPhoneAndRegister();
                }

                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Closes any dialog still open before the window goes away.
        dismissLoading();
        if (loginPhoneView != null) {
            loginPhoneView.release();
        }

        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning here while a user is logged in closes this step at once.
        if (AppConfig.isLoggedIn()) {
            onBackPressed();
        }
    }

    @Override
    protected void refreshView() {
        super.refreshView();
    }
}
