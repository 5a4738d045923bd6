/*
 * Reacts to kick and warning broadcasts by ending the session and opening a login or warning
 * screen. onReceive first drops everything in test mode, and also drops broadcasts whose
 * "pakagename" extra names another package. A kick message of "IM_LOGOUT" only releases the live
 * manager. "SIDOVERTIME" refreshes the session id through KickCallback, which calls relaunchLogin
 * only if the refresh fails. Any other non-empty message relaunches login at once. The context and
 * intent fields keep the last broadcast so that relaunchLogin can reuse them, so it must only run
 * after onReceive has set them.
 */
package com.obdera.accmobile.login.recevier;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.obdera.accmobile.login.LoginUtils;
import com.obdera.accmobile.app.ui.ModelApplication;
import com.obdera.accmobile.app.common.AppFlags;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.login.ui.LoginActivity;
import com.obdera.accmobile.login.ui.UserWarnActivity;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.StringUtils;

/**
 * 异地登录验证
 *
 */
public class KickReceiver extends BroadcastReceiver {
    /**
     * Context of the last broadcast, kept for the deferred relaunchLogin call made from
     * KickCallback.
     */
    private Context context;
    /**
     * Last received intent; onReceive retargets it to LoginActivity, and relaunchLogin then starts
     * this same object.
     */
    private Intent intent;
    private static final String TAG = "KickReceiver";

    /**
     * One callback per receiver instance, bound to this receiver so that a failed refresh can
     * relaunch login from the stored context and intent.
     */
    private LoginUtils.RefreshCallback kickCallback = new KickCallback(this);

    @Override
    public void onReceive(Context context, Intent intent) {

        // In test mode no broadcast has any effect.
        if (AppFlags.testMode) {
            return;
        }
        try {
            this.context = context;
            this.intent = intent;
            // A missing or empty package extra does not filter anything; the broadcast is still
            // handled.
            String pakangeName = this.intent.getStringExtra("pakagename");
            if (StringUtils.isNotEmpty(pakangeName)) {
                //获取当前程序包名
                String packageName = BaseVolleyApplication.getInstance().getPackageName();
                Logger.info(TAG, packageName);
                Logger.info(TAG, pakangeName);
                // The comparison ignores case, so "Com.X" and "com.x" count as the same package.
                if (!pakangeName.equalsIgnoreCase(packageName)) {
                    return;
                }
            } else {
                Logger.info(TAG, "intent has no packagename");
            }

        } catch (Exception e) {
            // A failure in the package check is only logged, and processing goes on to the action
            // checks.
            Logger.error("accmobile_log", TAG + "onReceive: " + e.toString());
        }

        if ("android.intent.action.BRAOADCAST_ACTION_KICK".equals(this.intent.getAction())) {
            Log.i("WatchDog", "kick onReceive");
            Context appContext = context.getApplicationContext();
            ModelApplication modelApp = (ModelApplication) appContext;
            // The target is set before the message is examined, so relaunchLogin later opens
            // LoginActivity with this intent's extras.
            this.intent.setClass(context, LoginActivity.class);
            String message = this.intent.getStringExtra("WatchDog_message");
            // "IM_LOGOUT" releases the live manager but leaves the session in place and opens no
            // screen.
            if (message != null && !TextUtils.isEmpty(message)
                    && "IM_LOGOUT".equals(message)) {
                modelApp.releaseLiveManager();
            } else if (message != null && !TextUtils.isEmpty(message)
                    && "SIDOVERTIME".equals(message)) {
                // The outcome arrives later on kickCallback: failure logs out and relaunches
                // login, and success leaves things as they are.
                LoginUtils.refreshSid(kickCallback);
            } else if (!TextUtils.isEmpty(message)) {
                // A null or empty message falls through every branch and does nothing.
                relaunchLogin();
            }
        }
        // 异常条跳转
        else if ("android.intent.action.BRAOADCAST_ACTION_WARNING".equals(intent.getAction())) {
            // The warning branch reads the method parameter rather than the stored field; they
            // hold the same object here.
            String flag = intent.getStringExtra("WatchDog_message");
            String uid = SessionFacade.getOrgName();
            String username = SessionFacade.getUserGrade();
            // Only the message "flag", in any letter case, also forces a trip to LoginActivity
            // with login type 13.
            if (flag != null && flag.equalsIgnoreCase("flag")) {
                ModelApplication modelApp = (ModelApplication) context.getApplicationContext();
                modelApp.releaseLiveManager();
                intent.setClass(context, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // This same intent object is then retargeted below, so the UserWarnActivity launch
                // also carries login 13 whenever this branch ran.
                intent.putExtra("login", 13);
                context.startActivity(intent);
            }
            // UserWarnActivity is always started on a warning, whether or not LoginActivity was
            // opened first.
            intent.setClass(context, UserWarnActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("uid", uid);
            intent.putExtra("username", username);
            context.startActivity(intent);
        }
    }

    /**
     * 重新登录
     */
    final void relaunchLogin() {
        // Uses the context stored by onReceive; calling this before any broadcast has arrived
        // would dereference a null field.
        Context appContext = context.getApplicationContext();
        ((ModelApplication) appContext).releaseLiveManager();
        LoginUtils.logout();
        // NEW_TASK is needed because a receiver context is not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Login type 12 is the value LoginBaseActivity.checkLoginOut treats as "kicked", which
        // makes it show the offline dialog.
        intent.putExtra("login", 12);
        context.startActivity(intent);
    }

}
