/*
 * Shows the phone-number login screen in the same layout as the account screen. A LoginPhoneView
 * and a LoginPlatformView are built in initContentView and attached in initViews. The scan flag
 * from the launching intent is copied into this class's field and the base class's field, and is
 * passed to the phone view. Back handling, platform results and destruction follow the account
 * screen's pattern, and refreshView relabels the login button for loginType 66698.
 */
package com.obdera.accmobile.login.ui;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.ClickTracker;
import com.obdera.accmobile.app.ui.MainActivity;
import com.obdera.accmobile.login.ui.view.LoginPhoneView;
import com.obdera.accmobile.login.ui.view.LoginPlatformView;
import com.obdera.baseui.activity.views.TitleBar;

/**
 * 手机号登录界面
 */

public class LoginPhoneActivity extends LoginBaseActivity implements
		View.OnClickListener {

	private RelativeLayout phoneLoginContainer;
	private RelativeLayout platformLoginContainer;
	private ImageView backButton;
	private LoginPhoneView phoneLoginView;
	private LoginPlatformView platformLoginView;
	/**
	 * This field hides the inherited scanToLogin, so initContentView writes both copies to keep
	 * them equal.
	 */
	private boolean scanToLogin = false;

	public static void start(Context context) {
		if (context != null) {
			Intent intent = new Intent(context, LoginPhoneActivity.class);
			context.startActivity(intent);
		}
	}

	@Override
	protected void initViews() {
		phoneLoginContainer = (RelativeLayout) findViewById(R.id.rl_login_phone);
		platformLoginContainer = (RelativeLayout) findViewById(R.id.rl_login_platform);
		backButton = (ImageView) findViewById(R.id.iv_back_btn);
		phoneLoginContainer.addView(phoneLoginView);
		platformLoginContainer.addView(platformLoginView);
		// The account-login link of the shared layout is hidden, and no click listener is bound to
		// it here.
		findViewById(R.id.tv_login_account).setVisibility(View.GONE);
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
		super.initContentView();
		setContentView(R.layout.login_activity_login_phone);
		scanToLogin = getIntent().getBooleanExtra("scanToLogin", false);
		// super.scanToLogin is named explicitly because the local field hides the inherited one.
		super.scanToLogin = scanToLogin;
		phoneLoginView = new LoginPhoneView(context, loginCallback);
		phoneLoginView.setIsScan(scanToLogin);
		platformLoginView = new LoginPlatformView(context, loginCallback ,true);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		platformLoginView.handleActivityResult(requestCode, resultCode, intent);
	}

	@Override
	public void onClick(View v) {
		ClickTracker.onClick(v);
		switch (v.getId()) {
		case R.id.iv_back_btn:
			// backToPrevious comes from the base class; this path does not check loginType, unlike
			// onKeyDown.
			backToPrevious();
			break;
		case R.id.tv_login_account:

			Intent intent = new Intent(LoginPhoneActivity.this,
					LoginAccountActivity.class);
			// Carries the scan flag on to LoginAccountActivity, which reads it in its
			// initContentView.
			intent.putExtra("scanToLogin", scanToLogin);
			 startActivity(intent);

			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		if(phoneLoginView!=null){
			phoneLoginView.release();
		}
		if(platformLoginView!=null){
			platformLoginView.release();
		}
		super.onDestroy();
	}

	/**
	 * loginType 为 12 时按返回键回到主页
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean resetEvent = false;
		// Unlike LoginAccountActivity, this type-12 branch opens MainActivity without first
		// clearing the activity stack.
		if(loginType==12 && keyCode==KeyEvent.KEYCODE_BACK){
			context.startActivity(new Intent(context,MainActivity.class));
			finish();
			resetEvent =true;
		}else{
			resetEvent =super.onKeyDown(keyCode, event);
		}
		return resetEvent;
	}

	@Override
	protected void refreshView() {
		super.refreshView();
		if(loginType==66698){ //注册类型
			// Guards against refreshView running before initContentView has created
			// phoneLoginView.
			if(phoneLoginView!=null&&phoneLoginView.getBtnLogin()!=null)
			phoneLoginView.getBtnLogin().setText("注册");
		}
		
	}

}
