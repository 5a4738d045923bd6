/*
 * Shows the account-and-password login screen. initContentView builds a LoginAccountView and a
 * LoginPlatformView around the inherited loginCallback, and initViews then attaches them to the
 * two containers of the shared phone-login layout, so initContentView has to run first. Clicks on
 * back, the register link and the SMS entry are routed through onClick, and the physical back key
 * gets the same type-12 handling in onKeyDown. Platform login results that arrive in
 * onActivityResult are passed to the platform view, and both views are released in onDestroy.
 */
package com.obdera.accmobile.login.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.ClickTracker;
import com.obdera.accmobile.app.ui.MainActivity;
import com.obdera.accmobile.login.helper.LoginHelper;
import com.obdera.accmobile.login.ui.view.LoginAccountView;
import com.obdera.accmobile.login.ui.view.LoginPlatformView;
import com.obdera.baseui.activity.BaseApplication;
import com.obdera.baseui.activity.views.TitleBar;

/**
 * 账号密码登录界面
 */

public class LoginAccountActivity extends LoginBaseActivity implements
		View.OnClickListener {

	private RelativeLayout phoneLoginContainer;
	private RelativeLayout platformLoginContainer;
	private ImageView backButton;
	private LoginAccountView phoneLoginView;
	private LoginPlatformView platformLoginView;

	/**
	 * Opens the screen with no extras, so scanToLogin stays false when initContentView reads it.
	 */
	public static void start(Context context) {
		if (context != null) {
			Intent intent = new Intent(context, LoginAccountActivity.class);
			context.startActivity(intent);
		}
	}

	/**
	 * 带登录类型启动
	 * 
	 * @param context
	 * @param loginType
	 */
	public static void startWithLoginType(Context context, int loginType) {
		// This class never reads the "login" extra itself; it only compares the inherited
		// loginType with 12.
		if (context != null) {
			Intent intent = new Intent(context, LoginAccountActivity.class);
			intent.putExtra("login", loginType);
			context.startActivity(intent);
		}
	}

	/**
	 * 扫码登录时启动
	 * 
	 * @param context
	 * @param scanToLogin
	 */
	public static void startForScan(Context context, boolean scanToLogin) {
		// The flag is read back in initContentView and stored in the inherited scanToLogin field.
		if (context != null) {
			Intent intent = new Intent(context, LoginAccountActivity.class);
			intent.putExtra("scanToLogin", scanToLogin);
			context.startActivity(intent);
		}
	}

	@Override
	protected void initViews() {
		phoneLoginContainer = (RelativeLayout) findViewById(R.id.rl_login_phone);
		platformLoginContainer = (RelativeLayout) findViewById(R.id.rl_login_platform);
		backButton = (ImageView) findViewById(R.id.iv_back_btn);
		// phoneLoginView and platformLoginView are created in initContentView, so that step must
		// have run before these addView calls.
		phoneLoginContainer.addView(phoneLoginView);
		platformLoginContainer.addView(platformLoginView);
		((TextView)findViewById(R.id.tv_login_service)).setText("短信快速登录");
		((TextView)findViewById(R.id.tv_login_service)).setTextColor(Color.parseColor("#222222"));
		// The SMS entry and the register link are hidden by default in the shared layouts and are
		// shown only on this screen.
		findViewById(R.id.tv_login_service).setVisibility(View.VISIBLE);
		findViewById(R.id.tv_register).setVisibility(View.VISIBLE);
		findViewById(R.id.tv_register).setOnClickListener(this);
	}

	@Override
	protected void bindListeners() {
		// Most listeners are set here; initViews wires the register link itself.
		backButton.setOnClickListener(this);
		phoneLoginView.getTvLoginService().setOnClickListener(this);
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
		// A missing extra gives false, which is the case for start and startWithLoginType.
		scanToLogin = getIntent().getBooleanExtra("scanToLogin", false);
		setContentView(R.layout.login_activity_login_phone);
		phoneLoginView = new LoginAccountView(context, loginCallback);
		platformLoginView = new LoginPlatformView(context, loginCallback ,true);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Every result is forwarded whatever its requestCode, so the platform view can finish
		// third-party logins started from this screen.
		platformLoginView.handleActivityResult(requestCode, resultCode, intent);
	}
	
	@Override
	public void onClick(View v) {
		ClickTracker.onClick(v);
		switch (v.getId()) {
		case R.id.iv_back_btn:
			// For type 12 the on-screen back clears the activity stack through the application's
			// activity manager and opens MainActivity; any other type only finishes this screen.
			if(loginType==12){
				((BaseApplication) getApplication()).getActivityManager().finishAll();
				context.startActivity(new Intent(context,MainActivity.class));
				finish();
			}else{
				finish();
			}
			break;
		case R.id.tv_register:
		 LoginHelper.openRegister(this);
			break;
		case R.id.tv_login_service:
			LoginHelper.openSmsLogin(this);
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onDestroy() {
		if(phoneLoginView!=null){
			// Views are released before super.onDestroy, and the null checks cover a destroy that
			// happens before initContentView has created them.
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
		// Returns true for the type-12 back press so the framework does not also run its own back
		// handling; other keys keep the default result.
		boolean resetEvent = false;
		// Back is consumed here for type 12 and restarts MainActivity.
		if(loginType==12 && keyCode==KeyEvent.KEYCODE_BACK){
			((BaseApplication) getApplication()).getActivityManager().finishAll();
			context.startActivity(new Intent(context,MainActivity.class));
			finish();
			resetEvent = true;
		}else{
			resetEvent = super.onKeyDown(keyCode, event);
		}
		return resetEvent;
	}

	

}
