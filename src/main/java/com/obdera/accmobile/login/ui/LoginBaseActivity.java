/*
 * Shared base for the login screens, holding the login type, the loading and error dialogs and the
 * loginCallback built on LoginBaseCallback. getIntentData reads loginType from the "login" extra.
 * initData registers for EventBus and requests a token, and onDestroy unregisters. checkLoginOut
 * reacts to type 12 by showing the offline dialog and posting logged-out events. afterLoginSuccess
 * stores the user in session and preferences, starts services and posts the logged-in events. Back
 * and close both go through backToPrevious, which either returns to MainActivity for type 66696 or
 * sets loginType as the result code.
 */
package com.obdera.accmobile.login.ui;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.push.model.PushPrefs;
import app.session.TokenApi;

import com.obdera.accmobile.account.model.LoginStatus;
import com.obdera.accmobile.account.model.LoginSuccessEvent;
import com.obdera.accmobile.login.LoginCallback;
import com.obdera.accmobile.login.LoginUtils;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.app.ui.MainActivity;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.core.net.provider.TaskProvider;
import com.obdera.accmobile.common.analytics.StatsAgent;
import com.obdera.accmobile.course.util.CourseRefresher;
import com.obdera.accmobile.login.model.entity.User;
import com.obdera.accmobile.login.ui.view.LoadingDialog;
import com.obdera.accmobile.login.ui.view.LoginAlertDialog;
import com.obdera.accmobile.login.ui.view.LoginErrorDialog;
import com.obdera.baseui.activity.BaseApplication;
import com.telnofen.questionlibray.common.helper.NavigationHelper;

import org.simple.eventbus.EventBus;

/**
 * 
 * 普通登录  
 */
public class LoginBaseActivity extends BaseModelActivity {

	protected final int defaultType = 1;

	/**
	 * 登录类型
	 */
	protected int loginType;

	protected final int delayMillis = 1000;

	protected final int countdownSeconds = 60;

	/**
	 * 加载动画对话框
	 */
	protected LoadingDialog loadingDialog;

	/**
	 * 是否扫码登录
	 */
	boolean scanToLogin = false;

	/**
	 * Built with this activity, so callback handling can reach afterLoginSuccess and the dialogs;
	 * subclasses hand the same instance to their views.
	 */
	protected LoginCallback loginCallback = new LoginBaseCallback(this);

	/**
	 * 错误对话框: the one last opened by {@link #showErrorDialog()}
	 */
	protected LoginErrorDialog errorDialog;

	/**
	 * 登录成功后的一些操作
	 */
	void afterLoginSuccess(User user) {
		// A null user is ignored, and no session or event state changes.
		if (null == user) {
			return;
		}
		// The steps run in order: services first, then session and preference storage, then the
		// events. Listeners to "login_success" therefore see the stored values.
		NavigationHelper.loginUser(user.getUid());
        LoginUtils.startTimer();
		LoginUtils
				.startRecordServices(user.getUid(), this);

		// Each setter gets exactly the getter paired with it here, so changing a pairing changes
		// what later readers of that key see.
		SessionFacade.setAutoPlay(true);
		SessionFacade.setGradeId(user.getSid());
		SessionFacade.saveDeviceId(user.getUid());
		SessionFacade.setSessionKey(user.getSex());
		SessionFacade.setPhone(user.getNickName());
        SessionFacade.setNickname(user.getUserName());
        SessionFacade.setRealName(user.getProtalUserName());
		AppPreferences.getInstance().setUserName(user.getUserName());
        AppPreferences.getInstance().setPassword(user.getUserPsw());
		// Image URL and full name are stored under the key returned by SessionFacade.getOrgName()
		// after the setters above have run.
		AppPreferences.getInstance().setImageUrl(SessionFacade.getOrgName(),user.getImgurl());
		AppPreferences.getInstance().setFullName(SessionFacade.getOrgName(), user.getFullName());
		// 添加uid
		PushPrefs.getInstance().setUid(user.getUid());
		// Started after the push uid is saved just above.
		LoginUtils.startJpushService();
		new TaskProvider<>("mrqd1", null);
		StatsAgent.onLogin(activity);
		CourseRefresher.refreshSubjectList(this);
        // Saves the uid, user name and mobile phone together.
        LoginUtils.saveCredentials(user.getUid(), user.getUserName(), user.getMobilePhone());
		LoginSuccessEvent successEvent = new LoginSuccessEvent();
		successEvent.setUser(user);
        // Login subscribers are notified under the tag "login_success", with the user attached.
        EventBus.getDefault().post(successEvent, "login_success");
		//登录成功置为已登录状态
		LoginStatus loginStatus = new LoginStatus();
		loginStatus.setLogin(true);
		// A status of true under "tag_login_and_logout"; checkLoginOut posts false under the same
		// tag.
		EventBus.getDefault().post(loginStatus,"tag_login_and_logout");
	}

	 /**
     * 显示错误对话框
     * 
     * @param errorInfo
     * @param defaultErrorInfo
     */
    void showErrorDialog(String errorInfo, String defaultErrorInfo) {
        // Null and "" both fall back to defaultErrorInfo.
        if (null == errorInfo || errorInfo.length() == 0) {
            new LoginErrorDialog(this, defaultErrorInfo).show();
        } else {
            new LoginErrorDialog(this, errorInfo).show();
        }
    }
    
	/**
	 * 显示错误对话框, with no message: the caller sets it through errorDialog
	 */
	protected void showErrorDialog() {
		// The new dialog replaces the previous one in errorDialog without closing it.
		errorDialog = new LoginErrorDialog(this, null);
		errorDialog.show();
	}

	/**
	 * 关闭等待对话框
	 */
	public void dismissLoadingDialog() {
		// The dialog is dismissed only while the activity is alive, but the field is always
		// cleared, so the next showLoadingDialog builds a fresh dialog.
		if (null != loadingDialog) {
			if (!isFinishing()) {
				loadingDialog.dismiss();
			}
			loadingDialog = null;
		}
	}

	protected void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Nothing happens when no view has focus, because there is no window token to hide from.
		if ((getCurrentFocus() != null) && (imm != null)) {
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * 回到上一个页面
	 */
	protected void backToPrevious() {
		hideKeyboard();
        // For type 66696 every activity is finished and MainActivity is started; for every other
        // type the caller receives a result instead.
        if(loginType == 66696) {
        	BaseApplication app = (BaseApplication) getApplication();
			app.getActivityManager().finishAll();
        	activity.startActivity(new Intent(activity, MainActivity.class));
        } else {
            Intent intent = new Intent();
            // The result code is the login type itself; with no "login" extra it is -1, the same
            // value as Activity.RESULT_OK.
            setResult(loginType, intent);
        }
		finish();
	}
	
	/**
	 * 下线通知提示框
	 */
	protected void showOfflineDialog() {
		// Shows the "WatchDog_message" extra that KickReceiver's intent carried over.
		String warnContent = getIntent().getStringExtra("WatchDog_message");
		LoginAlertDialog diloagBuilder = new LoginAlertDialog(this);
		diloagBuilder.show();
		diloagBuilder.setTitleText("下线通知");
		diloagBuilder.setContentText(warnContent);
		diloagBuilder.getCancelView().setVisibility(View.GONE);
		diloagBuilder.getConfirmView().setText("重新登录");
		// The cancel button is hidden, so the only way out is the confirm button, labelled "重新登录",
		// which is handled by ReLoginClickListener.
		diloagBuilder.getConfirmView().setOnClickListener(new ReLoginClickListener(this, diloagBuilder));
	}
	
	@Override
	public void showMessage(String text) {
		showToast(text);
	}

	public void showLoadingDialog(String msg) {
		// Null or empty text falls back to "请稍候...".
		if (msg == null || msg.length() == 0) {
			msg = "请稍候...";
		}
		if (!isFinishing()) {
			// The existing dialog is reused and only its message changes; it cannot be cancelled
			// by the user.
			if (null == loadingDialog) {
				loadingDialog = new LoadingDialog(activity);
			}
			loadingDialog.setMessage(msg);
			loadingDialog.setCancelable(false);
			loadingDialog.show();
		}

	}

	@Override
	protected void onDestroy() {
		// Balances the register call in initData.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back runs backToPrevious, which finishes the activity, and then the event still goes to
		// the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
				backToPrevious();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
    protected void onResume() {
        super.onResume();
        // If a session already exists when the screen resumes, for example after a login finished
        // elsewhere, the screen closes itself.
        if (SessionFacade.isSignedIn()) {
            this.onBackPressed();
        }
    }

	@Override
	protected void initViews() {
		
	}
	
	/**
	 * 检查被踢异常退出登录
	 */
	@Override
	protected void checkLoginOut() {
		// Type 12 is the kicked-user type that KickReceiver.relaunchLogin sets.
		if(loginType == 12) {
			showOfflineDialog();
			//退出登录后 发送消息
			EventBus.getDefault().post("退出登录", "loginOut");
			//未登录状态
			LoginStatus loginStatus = new LoginStatus();
			loginStatus.setLogin(false);
			EventBus.getDefault().post(loginStatus,"tag_login_and_logout");
		}
	}

    @Override
    protected void getIntentData() {
        // -1 when the extra is missing, so none of the special types 12, 13 or 66696 apply.
        loginType=getIntent().getIntExtra("login", -1);
    }

	@Override
	protected void initData() {
		// Registration happens here and must be balanced by the unregister in onDestroy.
		EventBus.getDefault().register(this);
		TokenApi.requestToken(this, "1");
	}
	
	@Override
	protected void bindListeners() {
		
	}
}
