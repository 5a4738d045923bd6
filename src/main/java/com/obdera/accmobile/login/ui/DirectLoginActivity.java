/*
 * Login by SMS code for a phone number already known to the app, passed in through the "phoneNum"
 * extra. getIntentData reads the number, initContentView builds the LoginPhoneView, initViews
 * inserts it and fills in the number, and bindListeners routes its buttons to onClick. Because
 * initViews uses phoneView and bindListeners uses closeButton, the hooks must run in that order.
 * The login button runs a chain of checks, and each failure goes to loginCallback.onFailure and
 * stops. Only when every check passes does AccountPresenter log in. checkLoginOut also requests a
 * code automatically.
 */
package com.obdera.accmobile.login.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.account.model.Messages;
import com.obdera.accmobile.account.presenter.AccountPresenter;
import com.obdera.accmobile.account.presenter.VerifyCodePresenter;
import com.obdera.accmobile.login.LoginUtils;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.login.ui.view.LoginPhoneView;
import com.obdera.baseui.activity.BaseApplication;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.webcast.R;

/**
 * 直接登录 已登录过，有帐号
 * 
 */
public class DirectLoginActivity extends LoginBaseActivity implements android.view.View.OnClickListener {
	// 关闭
	private ImageView closeButton;
	// 手机登录布局
	private RelativeLayout phoneContainer;
	// 手机号登录页
	private LoginPhoneView phoneView;
	// 手机号
	private String phoneNum = null;

	/**
	 * Opens the screen for the given phone number (the "phoneNum" extra).
	 */
	public static void start(Context context, String phoneNum) {
		// The number travels as an extra and is read back in getIntentData.
		Intent intent = new Intent(context, DirectLoginActivity.class);
		intent.putExtra("phoneNum", phoneNum);
		context.startActivity(intent);
	}

	@Override
	public TitleBar initTitleBar() {
		return null;
	}

	@Override
	public void onClick(View v) {
		EventTracker.onClick(v);
		// Every click is tracked before dispatch, including ids that reach the default branch.
		switch (v.getId()) {
		case R.id.btn_login:
			// Check order: network, phone present, code present, phone equal to the number a code
			// was last requested for, code format accepted; the first failure is reported and the
			// rest are skipped.
			if (!NetworkUtil.isConnected(BaseApplication.appContext)) {
				if (null != loginCallback) {
					loginCallback.onFailure("网络错误");
				}
				return;
			}
			// The phone number comes from the launching intent, not from the edit field, so typing
			// in the phone field changes nothing here.
			if (!LoginUtils.isNotEmpty(phoneNum)) {
				if (null != loginCallback) {
					loginCallback.onFailure(Messages.invalidPhone);
				}
				return;
			}
			String verCode = phoneView.getEtLoginVer().getText()
					.toString();
			if (TextUtils.isEmpty(verCode)) {
				if (null != loginCallback) {
					loginCallback.onFailure(Messages.invalidVerCode);
				}
				return;
			}
			//当点击获取验证码后，登录框验证码文本框代表的手机号和点击获取验证码的按钮的手机号是同一个手机号
			String LoginVerNum = AppPreferences.getInstance().getLoginVerPhone();
			// Repeats the emptiness check with the mismatch message; a non-empty number always
			// passes it because the check above already returned for empty input.
			if(phoneNum==null || phoneNum.length()==0){
				if (null != loginCallback) {
					loginCallback.onFailure(Messages.verPhoneMismatch);
				}
				return;
			}
			// If no code has ever been requested, the saved phone does not equal phoneNum, for
			// example null, and login is refused as a mismatch.
			if(!phoneNum.equals(LoginVerNum)){
				if (null != loginCallback) {
					loginCallback.onFailure(Messages.verPhoneMismatch);
				}
				return;
			}
			// Only the format check on verCode happens here; the code itself is not sent with the
			// login call below.
			if(LoginPhoneView.isRegisteredNodeValid(verCode)){
				AccountPresenter phonePresenter = new AccountPresenter(activity,loginCallback);
				// Results come back through loginCallback, the same object used for the failure
				// messages above.
				phonePresenter.login(phoneNum, 0);
			}else{
				if (null != loginCallback) {
					loginCallback.onFailure(Messages.invalidVerCode);
				}
			}

			break;
		case R.id.get_ver_code:
			if(!LoginUtils.isNotEmpty(phoneNum)){
				if (null != loginCallback) {
					loginCallback.onFailure(Messages.invalidPhone);
				}
				return;
			}
			// Starts the code request through the view's data object, then moves focus to the code
			// field so the user can type the code that arrives.
			phoneView.getDataVersion().submitPasswordChange(VerifyCodePresenter.TYPE_NEW);
			phoneView.getEtLoginVer().requestFocus();
			break;
		case R.id.iv_close:
			// The close icon goes through backToPrevious, so the keyboard is hidden and a result
			// or home navigation is set before finishing.
			backToPrevious();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// The view registered itself for events and must unregister before the activity goes away.
		if (null != phoneView) {
			phoneView.unregisterEventBus();
		}
		super.onDestroy();
	}
	@Override
	protected void initViews() {
        TextView tvReminder = (TextView) findViewById(R.id.tv_reminder);
        tvReminder.setText(phoneNum);
		phoneContainer = (RelativeLayout) findViewById(R.id.login_phone_layout);
		closeButton = (ImageView) findViewById(R.id.iv_close);
		// phoneView was built in initContentView; it is attached here, after the layout exists.
		phoneContainer.addView(phoneView);
        View phoneRegisterView = findViewById(R.id.fl_phone_register);
        phoneRegisterView.setVisibility(View.GONE);
		// The field is filled only for display; the login path reads phoneNum directly.
		phoneView.getEtLoginPhoneNum().setText(phoneNum);
	}

	@Override
	protected void checkLoginOut() {
		super.checkLoginOut();
		// After the base check, this simulates a tap on the get-code button, so a code is
		// requested as soon as the screen opens.
		onClick(this.findViewById(R.id.get_ver_code));
	}

	@Override
	protected void getIntentData() {
		super.getIntentData();
		// The base call sets loginType first; phoneNum is null when the extra is missing, and the
		// login button then reports an invalid phone.
		phoneNum = getIntent().getStringExtra("phoneNum");
	}

	@Override
	protected void initContentView() {
		setContentView(R.layout.activity_direct_login_layout);
		findViewById(R.id.top_divider2).setVisibility(View.GONE);
        findViewById(R.id.title_container).setVisibility(View.VISIBLE);
		// Created before initViews runs and shares loginCallback, so both the view and this
		// activity report through the same callback.
		phoneView = new LoginPhoneView(activity, loginCallback);
        phoneView.findViewById(R.id.tv_login_type).setVisibility(View.GONE);
	}

	@Override
	protected void bindListeners() {
		closeButton.setOnClickListener(this);
		phoneView.findViewById(R.id.get_ver_code).setOnClickListener(this);
		phoneView.findViewById(R.id.btn_login).setOnClickListener(this);
	}

}
