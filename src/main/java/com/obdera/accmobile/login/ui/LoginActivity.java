/*
 * Main login screen that combines a phone-register view and a platform-account view, both built
 * with the shared loginCallback. It opens through startLoginActivity, through
 * startLoginActivityWithType (which sets the "login" extra), or through startScanLogin (which sets
 * "scanToLogin"). It slides in from the bottom and out to the top. Login type 12, the type
 * KickReceiver sends, changes how closing works: the close icon and the back key both clear every
 * activity and open MainActivity instead of returning to the previous screen. Activity results are
 * forwarded to the platform view.
 */
package com.obdera.accmobile.login.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.ui.MainActivity;
import com.obdera.accmobile.home.utils.EventStatistics;
import com.obdera.accmobile.login.ui.view.LoginPhoneRegisterView;
import com.obdera.accmobile.login.ui.view.LoginPlatformView;
import com.obdera.baseui.activity.BaseApplication;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.webcast.R;

/**
 * 登录主入口。用户名+密码，快速注册
 * 
 */
public class LoginActivity extends LoginBaseActivity implements android.view.View.OnClickListener{

	//手机注册页面入口
	private LoginPhoneRegisterView phoneRegisterView;

	//平台账号登录页面入口
	private LoginPlatformView platformView;

	private RelativeLayout phoneContainer;
	private RelativeLayout platformContainer;
	private ImageView registerButton;

	/**
	 * 登录扫码验证
	 * @param context
	 * @param isScan
	 */
	public static void startScanLogin(Context context, boolean isScan) {
		// A null context is ignored silently and nothing is started.
		if (null == context) {
			return;
		}
		Intent intent = new Intent(context, LoginActivity.class);
		intent.putExtra("scanToLogin",isScan);
		context.startActivity(intent);
	}

	@Override
	public void finish() {
		super.finish();
		// The exit animation is set after super.finish so that it applies to this close.
		overridePendingTransition(R.anim.hold, R.anim.slide_out_top_75);
	}

	@Override
	public TitleBar initTitleBar() {
		return null;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The platform view receives every result, whatever the request code.
		platformView.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		EventTracker.onClick(v);
		// The "register" id is the close icon on this screen.
		if (v.getId() == R.id.register) {//关闭
			EventStatistics.onEvent("登录注册页");
			// For a kicked user (type 12) there may be no valid screen underneath, so the whole
			// stack is cleared and MainActivity is opened.
			if (this.loginType == 12) {
				BaseApplication app = (BaseApplication) getApplication();
				app.getActivityManager().finishAll();
				activity.startActivity(new Intent(activity, MainActivity.class));
				this.finish();
			} else {
				finish();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The enter animation is set before super.onCreate, which is what leads to the base
		// lifecycle hooks below.
		overridePendingTransition(R.anim.slide_in_bottom_75, R.anim.hold);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		// platformView may be null if the activity is destroyed before initContentView has run.
		if (null != platformView) {
			platformView.release();
		}
		super.onDestroy();
	}

	/**
	 * 拦截loginType
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes back for type 12, so the base onKeyDown, which would call
		// backToPrevious, never runs.
		if (this.loginType == 12 && keyCode == KeyEvent.KEYCODE_BACK) {
			BaseApplication app = (BaseApplication) getApplication();
			app.getActivityManager().finishAll();
			activity.startActivity(new Intent(activity, MainActivity.class));
			this.finish();
			return true;
		}
		// For any other type the base class handles back, which runs backToPrevious and sets a
		// result before finishing.
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * 跳转登录页面
	 * 
	 * @param context
	 */
	public static void startLoginActivity(Context context) {
		if (null == context) {
			return;
		}
		Intent intent = new Intent(context, LoginActivity.class);
		context.startActivity(intent);
	}

    /**
     * 跳转登录页面，附带登录类型
     *
     * @param context
     * @param loginType
     */
    public static void startLoginActivityWithType(Context context, int loginType) {
        if (null == context) {
            return;
        }
        Intent intent = new Intent(context, LoginActivity.class);
        // LoginBaseActivity.getIntentData reads this extra into loginType, defaulting to -1.
        intent.putExtra("login",loginType);
        context.startActivity(intent);
    }

    @Override
	protected void initViews() {
		phoneContainer = (RelativeLayout) findViewById(R.id.login_phone_layout);
		platformContainer = (RelativeLayout) findViewById(R.id.login_platform_view);
        registerButton = (ImageView) findViewById(R.id.register);
		// Both views were built in initContentView, which must run first.
		phoneContainer.addView(phoneRegisterView);
		platformContainer.addView(platformView);
	}

    @Override
    protected void getIntentData() {
        // Only the base behaviour is kept: loginType is read from the "login" extra.
        super.getIntentData();
    }

    @Override
	protected void initContentView() {
		super.initContentView();
		// The flag is read before the layout is set, with false as the default when the extra is
		// absent.
		this.scanToLogin = getIntent().getBooleanExtra("scanToLogin", false);
		setContentView(R.layout.activity_login_layout);
		// Both views share loginCallback, so a login from either view ends in the same success and
		// failure handling.
		phoneRegisterView = new LoginPhoneRegisterView(activity, loginCallback);
		platformView = new LoginPlatformView(activity, loginCallback, true);
	}

	@Override
	protected void bindListeners() {
		registerButton.setOnClickListener(this);
	}

}
