/*
 * Static helpers for the life cycle of the signed-in session. logout tears the session down: it
 * stops the heartbeat, clears stored user fields and push state, posts logout events and clears
 * notifications. refreshSid repeats the stored login, by third party or by password, to get a new
 * session id, and reports through RefreshCallback via ThirdPartySidCallback or SidFailCallback.
 * The other helpers start the login screen, background services, push tags and the polling thread,
 * or record the user for statistics.
 */
package com.obdera.accmobile.login;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.obdera.accmobile.login.parse.BindService;
import com.obdera.accmobile.account.model.LoginStatus;
import com.obdera.accmobile.account.presenter.AccountPresenter;
import com.obdera.accmobile.account.presenter.LoginManager;
import com.obdera.accmobile.app.download.DownloadManager;
import com.obdera.accmobile.app.ui.ModelApplication;
import com.obdera.accmobile.common.analytics.AnalyticsHelper;
import com.obdera.accmobile.analytics.EventTracker;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.login.model.entity.User;
import com.obdera.accmobile.jpush.JpushService;
import com.obdera.accmobile.login.ui.LoginActivity;
import com.obdera.baseui.activity.BaseApplication;
import com.obdera.basemodule.login.LoginUserInfo;
import com.obdera.basemodule.login.data.LoginStatistics;
import com.obdera.briderix.base.audio.AudioServiceManager;
import com.obdera.dlrecordlibrary.studyrecord.studycore.service.DLPlayRecordIntentService;
import com.obdera.dlrecordlibrary.studyrecord.studycore.service.DLStudyRecordIntentService;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.util.NetworkUtil;
import com.telnofen.questionlibray.common.helper.NavigationHelper;
import com.xiaomi.mipush.sdk.MiPushClient;

import app.push.model.PushPrefs;
import app.push.service.PushManager;
import com.obdera.framework.util.VersionUtil;
import app.session.WatchDogThread;
import app.feedback.provider.UserRegistProvider;
import lib.base.stat.UserIdentity;

import java.util.HashSet;
import java.util.Set;

import org.simple.eventbus.EventBus;

/**
 * 登录工具类
 */

@SuppressWarnings({"WeakerAccess", "ResultOfMethodCallIgnored"})
public class LoginUtils {

	/**
	 * 退出
	 */
	public static void logout() {

		// The application object must be a ModelApplication, or this cast throws
		// ClassCastException.
		ModelApplication application = (ModelApplication) BaseVolleyApplication.getInstance();
		// 释放心跳请求
		application.releaseLiveManager();
		DownloadManager.sharedInstance.restart();

		NavigationHelper.logout();
		// 清空昵称
		SessionFacade.setNickname("");
		// 清空电话
		SessionFacade.setPhone("");
		// 关闭视频在Wi-Fi环境自动播放功能
		SessionFacade.setAutoPlay(false);
		// 清空真实姓名
		SessionFacade.setRealName("");
		// 清空自动登录的设备ID
		SessionFacade.saveDeviceId("");
		// 清空courseId(正在学习的课程的Id)
		AppPreferences.getInstance().setSelectIds("");
		// 清空uid
		PushPrefs.getInstance().setUid("");
		// 清出分析数据的用户信息
		AnalyticsHelper.clearTrackingData(BaseApplication.appContext);
		// 统计登录
		LoginStatistics.reset();


		// 事件提示用户退出
		EventBus.getDefault().post("退出登录", "loginOut");
		// 事件提示用户已退出
		LoginStatus loginStatus = new LoginStatus();
		// Subscribers on tag "loginOut" get a plain string first; those on "tag_login_and_logout"
		// then get a LoginStatus with login set to false.
		loginStatus.setLogin(false);
		EventBus.getDefault().post(loginStatus, "tag_login_and_logout");

		/**停止音频服务*/
		AudioServiceManager.getInstance().playNext();
		AudioServiceManager.getInstance().stopService(application);
		// Each notification clear sits in its own try block so that a failure in one push library
		// still lets the others run.
		try {
			// 清空极光通知
			JPushInterface.clearAllNotifications(BaseApplication.appContext);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			//清空小米推送通知
			MiPushClient.clearNotification(BaseApplication.appContext);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			// 清空其他通知
			NotificationManager nm = (NotificationManager) BaseApplication.appContext.getSystemService(Context.NOTIFICATION_SERVICE);
			// cancelAll removes every notification this app has posted.
			nm.cancelAll();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 启动登录界面
	 *
	 */
	public static void startLogin(Context context) {
		// startLogin, startLoginForResult and startLoginWithFlag differ only in the LoginActivity
		// entry point; each then calls onLoginStart, whose body is empty.
		LoginActivity.startLoginActivity(context);
		LoginEvents.onLoginStart(context);
	}

	/**
	 * 启动登录界面
	 *
	 */
	public static void startLoginForResult(Context context, int requestCode) {
		LoginActivity.startLoginActivityWithType(context, requestCode);
		LoginEvents.onLoginStart(context);
	}

	/**
	 * 扫码登录
	 *
	 */
	public static void startLoginWithFlag(Context context, boolean scanToLogin) {
		LoginActivity.startScanLogin(context, scanToLogin);
		LoginEvents.onLoginStart(context);
	}


	/**
	 * 刷新sid：keeps the session id that an account answer (a bind, for one) carries.
	 */
	public static void refreshSid(User user) {
		// A null user or empty sid leaves the stored value unchanged; the sid is stored through
		// SessionFacade.setGradeId, as ThirdPartySidCallback also does.
		if (user != null && !TextUtils.isEmpty(user.getSid())) {
			SessionFacade.setGradeId(user.getSid());
		}
	}

	public interface RefreshCallback {
		/**
		 * 获取成功
		 */
		void onSuccess();

		/**
		 * 获取失败
		 *
		 * @param msg 错误信息
		 */
		void onFail(String msg);
	}


	/**
	 * 刷新sid
	 */
	public static void refreshSid(final RefreshCallback callback) {
		// Fails at once, before any stored info is read, when not signed in or offline.
		if (!SessionFacade.isSignedIn() || !NetworkUtil.isNetworkConnected(BaseApplication.appContext)) {
			if (callback != null)
				callback.onFail("刷新sid失败（当前非登录状态或无网络）");
			return;
		}
		LoginUserInfo loginUserInfo = null;
		try {
			loginUserInfo = LoginStatistics.loadLoginInfo(SessionFacade.getOrgName());
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (loginUserInfo == null) {
			if (callback != null)
				callback.onFail("刷新sid失败（获取登录用户信息失败）");
			return;
		}
		// 表示第三方登录过
		if (!TextUtils.isEmpty(loginUserInfo.getUnionID())
				&& !TextUtils.isEmpty(loginUserInfo.getLoginType())) {
			// Reached only when both union id and login type are non-empty; unlike
			// LoginChecker.checkLogin, which tests only for null, an empty union id here moves on
			// to the password branch.
			loginWithThirdParty(callback, loginUserInfo);

		} else if (!TextUtils.isEmpty(loginUserInfo.getUserName())
				&& !TextUtils.isEmpty(loginUserInfo.getUserPsw())) {

			loginWithPassword(callback, loginUserInfo);

		} else if (callback != null) {
			// Neither complete third-party data nor a username and password is stored.
			callback.onFail("刷新sid失败（记录用户登录信息异常）");
		}
	}

	private static void loginWithPassword(final RefreshCallback callback, LoginUserInfo loginUserInfo) {
		// SidFailCallback forwards only failures, so on this path the callback hears nothing when
		// the login succeeds.
		LoginManager loginManager = new LoginManager(new SidFailCallback(callback));
		loginManager.login(loginUserInfo.getUserName(), loginUserInfo.getUserPsw());
	}


	// Records uid, phone and username with UserIdentity, then builds a UserRegistProvider from uid
	// and username; the new object is not kept.
	public static void registerUser(LoginUserInfo user) {
		// 记录用户信息至UserIdentity
		UserIdentity.setUserDetails(user.getUid(), user.getMobilePhone(), user.getUserName());
		// 同步注册用户信息
		new UserRegistProvider(user.getUid(), user.getUserName());
	}

	// Starts the study-record and play-record services, each with the uid in the "uid" extra.
	public static void startRecordServices(String uid, Context context) {
		// 获取学习记录
		Intent serviceIntent = new Intent(context, DLStudyRecordIntentService.class);
		serviceIntent.putExtra("uid", uid);
		context.startService(serviceIntent);
		// 获取播放记录
		Intent serviceIntent2 = new Intent(context, DLPlayRecordIntentService.class);
		// Both services get the uid; the play-record service also an empty subject id.
		serviceIntent2.putExtra("uid", uid);
		serviceIntent2.putExtra("eduSubjectID", "");
		context.startService(serviceIntent2);
	}

	public static void saveCredentials(String uid, String userToken, String sid) {
		// A null or empty sid is sent to tracking as an empty string.
		UserIdentity.setUser(uid, userToken);
		// 埋点登录
		EventTracker.trackUser(uid, userToken, TextUtils.isEmpty(sid) ? "" : sid);
	}

	public static boolean isNotEmpty(String string) {
		return !TextUtils.isEmpty(string);
	}


	public static void startJpushService() {
		// Without a network connection the push service is not started and nothing is reported.
		if (NetworkUtil.isNetworkConnected(BaseApplication.appContext)) {
			Intent startServiceIntent = new Intent(BaseApplication.appContext, JpushService.class);
			BaseApplication.appContext.startService(startServiceIntent);
		}
	}

	public static void startLoginActivity(Context context,int requestCode) {
		Intent intent = new Intent(context, LoginActivity.class);
		intent.putExtra("login", requestCode);
        // FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an Activity; the
        // request code travels in the "login" extra rather than through startActivityForResult.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
		LoginEvents.onLoginStart(context);
	}


	/**
	 * 刷新sid，由第三方登录（微信，QQ）得到
	 */
	private static void loginWithThirdParty(final RefreshCallback callback, LoginUserInfo loginUserInfo) {



		ThirdPartySidCallback sidCallback = new ThirdPartySidCallback(callback);
		// Login type "2" uses autoLogin; any other type must parse as an int, which also picks the
		// platform key passed to platformLogin.
		if ("2".equals(loginUserInfo.getLoginType())) {
			BindService.autoLogin(sidCallback);

		} else {
			try {
				int loginType = Integer.parseInt(loginUserInfo.getLoginType());
				BindService.platformLogin(loginType,
						loginUserInfo.getUnionID(), AccountPresenter.getPlatformKey(loginType), sidCallback);
			} catch (Exception e) {
				// Catches a non-numeric loginType and any error from the call; a null callback
				// is skipped here.
				if (callback != null)
					callback.onFail("三方登录获取sid失败");
			}
		}
	}

	/**
	 * 注册推送标签
	 */
	public static void setPushTag(String uid) {
		if (!TextUtils.isEmpty(uid)) {
			Set<String> pushTags = new HashSet<>();
			// The tag embeds the app version code, e.g. version code 57 gives "VersionCode_57"; an
			// empty uid registers nothing.
			pushTags.add(String.format("VersionCode_%d", VersionUtil.getVersionCode(BaseApplication.appContext)));
			PushManager.getInstance().setAliasAndTags(BaseApplication.appContext, uid, pushTags);
		}
	}

	/**
	 * 启动轮询
	 */
	public static void startTimer() {
		ModelApplication application = (ModelApplication) BaseVolleyApplication.getInstance();
		WatchDogThread watchDogThread = application.getLiveManager();
		// 2 * 60 * 1000 = 120000 ms between polls; the warning is enabled with the stored private
		// key before the thread starts.
		watchDogThread.setPeriod(2 * 60 * 1000);// 2分钟
		String key = AppPreferences.getInstance().getPreferencePrivateKey();
		watchDogThread.enableWarning(key);
		watchDogThread.start();
	}
}
