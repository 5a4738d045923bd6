/*
 * Handles LoginManager results for SplashActivity. A success sends handler message 9 and moves on
 * toward the main screen, and a failure goes to onLoginFailed. Each subscription is passed to the
 * activity so the activity keeps it.
 */
package com.obdera.accmobile.app.ui;

import com.obdera.accmobile.account.presenter.LoginManager;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.framework.log.Logger;
import io.reactivex.disposables.Disposable;

class SplashLoginManagerCallback implements LoginManager.LoginCallback {
    final SplashActivity activity;

    SplashLoginManagerCallback(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void onLoginSuccess() {
        // Stops here if the activity is dead, so no message or navigation reaches a finished
        // screen.
        if (EbookUtils.isActivityDead(this.activity.context)) {
            return;
        }
        Logger.debug("SplashActivity", "在线登录   成功");
        if (this.activity.handler != null) {
            this.activity.handler.sendEmptyMessage(9);
        }
        this.activity.goToMainAfterPermission();
    }

    @Override
    public void onLoginFailed(int i) {
        this.activity.onLoginFailed();
    }

    @Override
    public void onSubscribed(Disposable disposable) {
        // The activity stores the disposable through addDisposable.
        this.activity.addDisposable(disposable);
    }
}
