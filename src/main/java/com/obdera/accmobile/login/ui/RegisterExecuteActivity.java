/*
 * Completes registration for the phone number passed as the "phoneNum" extra. initContentView
 * builds a LoginPhoneView in register mode, relabels its button, and registers this activity as
 * that button's click listener. initViews adds the view to the container and fills the account
 * field with the number, and afterInit simulates a tap on the view's get-code control. On the
 * button click, onClick runs its checks in order: fast click, network, number present, code
 * present, number equal to the one saved with the last code request, and code accepted by
 * isRegisteredNodeValid. Only then does RegisterPresenter.register run; every failed check goes to
 * loginCallback.onFailure.
 */
package com.obdera.accmobile.login.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obdera.accmobile.account.model.Messages;
import com.obdera.accmobile.account.presenter.RegisterPresenter;
import com.obdera.accmobile.login.LoginUtils;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.login.ui.view.LoginPhoneView;
import com.obdera.baseui.activity.BaseApplication;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.framework.util.ExitTimerUtils;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.webcast.R;

public class RegisterExecuteActivity extends LoginBaseActivity implements View.OnClickListener{
	/**
	 * Read from the Intent in initContentView and never changed afterwards; it is the number both
	 * checked and registered.
	 */
	private String phoneNum;
	/**
	 * Created in initContentView, added to the container in initViews, and its event bus
	 * registration is released in onDestroy.
	 */
	private LoginPhoneView loginPhoneView;
	private RelativeLayout container;
	private ImageView back_btn;

	/**
	 * Opens the screen for the given phone number (the "phoneNum" extra).
	 */
	public static void start(Context context, String phoneNum) {
		Intent intent = new Intent(context, RegisterExecuteActivity.class);
		intent.putExtra("phoneNum", phoneNum);
		context.startActivity(intent);
	}

	@Override
	public TitleBar createTitleBar() {
		return null;
	}

	@Override
	public void onClick(View v) {
		EventTracker.onClick(v);
		// The fast-click guard comes after tracking, so taps that are ignored are still recorded.
		if (ExitTimerUtils.isFastClick())
			return;
		int id = v.getId();
		// btn_login is the LoginPhoneView's own button, whose listener was set to this activity in
		// initContentView.
		if (id == R.id.btn_login) {
			if (!NetworkUtil.isConnected(BaseApplication.appContext)) {
				if (null != loginCallback) {
					loginCallback.onFailure("网络错误");
				}
				return;
			}
			String phone = phoneNum;
			// A missing or empty number fails here with messageTwo, before any code check runs.
			if (!LoginUtils.isNotEmpty(phoneNum)) {
				if (null != loginCallback) {
					loginCallback.onFailure(Messages.messageTwo);
				}
				return;
			}
			// The code field must contain at least one character; the check here uses untrimmed
			// text, while the validity test below trims it.
			if (loginPhoneView.getEtLoginVer() == null || loginPhoneView.getEtLoginVer().getText().toString() == null
					|| loginPhoneView.getEtLoginVer().getText().toString().length() == 0) {
				if (null != loginCallback) {
					loginCallback.onFailure(Messages.messageEight);
				}
				return;
			}
			// The number saved in preferences is compared with this screen's number. For example,
			// if the code was requested for one number and this screen was opened with another,
			// the user gets messageFour.
			String previousNum = AppPreferences.getInstance().getLoginVerPhone();
			if (phone == null || phone.length() == 0 || !phone.equals(previousNum)) {// 输入手机号码验证错误
				if (null != loginCallback) {
					loginCallback.onFailure(Messages.messageFour);
				}
				return;
			}
			// Only a trimmed code that passes isRegisteredNodeValid goes on to registration;
			// otherwise messageEight is reported.
			if (LoginPhoneView.isRegisteredNodeValid(loginPhoneView.getEtLoginVer().getText().toString().trim())) {
				// The extra field is looked up inside loginPhoneView, and its raw text is sent as
				// the second register argument.
				final EditText others = (EditText)loginPhoneView.findViewById(R.id.register_other_edit);
				RegisterPresenter registerPresenter = new RegisterPresenter(loginCallback);
				registerPresenter.register(phoneNum, others.getText().toString());
			} else {
				if (null != loginCallback) {
					loginCallback.onFailure(Messages.messageEight);
				}
			}
		} else if (id == R.id.back_btn) {
			onBackPressed();
		}
	}
	
	@Override
	protected void onDestroy() {
		// The view's event bus registration is released before super.onDestroy runs.
		if(loginPhoneView != null) {
			loginPhoneView.unregisterEventBus();
		}
		super.onDestroy();
	}

	@Override
	protected void initViews() {
		container = (RelativeLayout) findViewById(R.id.register_execute_container);
		back_btn = (ImageView) findViewById(R.id.back_btn);

		// Relies on loginPhoneView having been created in initContentView.
		container.addView(loginPhoneView);
		// Activity-level findViewById searches the whole view tree, so these lookups can reach
		// views inside the LoginPhoneView just added.
		findViewById(R.id.reset_password_view).setVisibility(View.GONE);
		findViewById(R.id.message_list_title).setVisibility(View.VISIBLE);
		EditText phoneTV = (EditText) findViewById(R.id.et_login_account);
		// String concatenation turns a missing extra into the literal text "null".
		phoneTV.setText(""+phoneNum);

	}

	@Override
	protected void afterInit() {
		super.afterInit();
		// Simulates a tap on the view's own control to set its initial state: runs once the view
		// is in the container (initViews).
		loginPhoneView.onClick(findViewById(R.id.tv_login_get_code));
	}

	@Override
	protected void initData() {
		super.initData();
	}

	@Override
	protected void initContentView() {
		// Read before initViews, which shows the number.
		phoneNum = getIntent().getStringExtra("phoneNum");
		setContentView(R.layout.activity_register_execute);
		// The view uses the inherited loginCallback, the same one the click checks report to.
		loginPhoneView = new LoginPhoneView(context, loginCallback);
		loginPhoneView.getBtnLogin().setText("完成注册");
		loginPhoneView.getBtnLogin().setOnClickListener(this);
		loginPhoneView.findViewById(R.id.login_phone_login_layout).setVisibility(View.GONE);
		loginPhoneView.findViewById(R.id.login_phone_register_layout).setVisibility(View.VISIBLE);
		// Together with the layout visibility swaps above, this switches the shared login view
		// into registration mode.
		loginPhoneView.setRegister(true);
	}

	@Override
	protected void setListeners() {
		back_btn.setOnClickListener(this);
	}

}
