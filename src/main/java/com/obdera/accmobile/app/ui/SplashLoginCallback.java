/*
 * Receives LoginCallback results for SplashActivity. A message failure shows a toast, and a user
 * failure goes to the activity's onLoginFailed. A user success finishes the login, broadcasts it
 * and continues navigation. onSuccess, onComplete and onSubscribe do nothing.
 */
package com.obdera.accmobile.app.ui;

import android.widget.Toast;

import com.obdera.accmobile.account.model.LoginStatus;
import com.obdera.accmobile.login.LoginCallback;
import com.obdera.accmobile.login.LoginUtils;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.common.analytics.AnalyticsHelper;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.login.model.entity.User;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.ToastUtils;
import com.telnofen.questionlibray.common.helper.NavigationHelper;
import io.reactivex.disposables.Disposable;

import org.simple.eventbus.EventBus;

class SplashLoginCallback implements LoginCallback {
    final SplashActivity activity;

    SplashLoginCallback(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onFailure(String message) {
        // The application context is used, so the toast does not depend on the splash activity
        // being alive.
        ToastUtils.showToast(ModelApplication.getAppContext(), message, Toast.LENGTH_SHORT);
    }

    @Override
    public void onUserSuccess(User user) {
        // Returning early skips the handler message, timer, analytics, event broadcast and
        // navigation for an activity that is already dead.
        if (EbookUtils.isActivityDead(this.activity.context)) {
            return;
        }
        Logger.debug("SplashActivity", "在线登录   成功");
        // The handler can be null, so message 9 is sent only when it exists.
        if (this.activity.handler != null) {
            this.activity.handler.sendEmptyMessage(9);
        }
        LoginUtils.startTimer();
        AnalyticsHelper.trackLogin(ModelApplication.getAppContext());
        NavigationHelper.loginUser(SessionFacade.getOrgName());
        EventBus bus = EventBus.getDefault();
        LoginStatus loginStatus = new LoginStatus();
        loginStatus.setLoggedIn(true);
        // Subscribers registered under the "tag_login_and_logout" tag receive a status with
        // loggedIn set to true.
        bus.post(loginStatus, "tag_login_and_logout");
        // Navigation runs last, after the timer, tracking and broadcast are done.
        this.activity.goToMainAfterPermission();
    }

    @Override
    public void onUserFailure(User user) {
        this.activity.onLoginFailed();
    }

    @Override
    public void onComplete(String s) {
    }

    @Override
    public void onSubscribe(Disposable disposable) {
    }
}
