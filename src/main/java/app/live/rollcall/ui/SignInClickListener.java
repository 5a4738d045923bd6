/*
 * Handles a tap on the sign-in button: shows the already-signed-in toast, sends the sign-in
 * through LiveManager, then calls finishSignIn, which also cancels the countdown.
 */
package app.live.rollcall.ui;

import android.view.View;

import com.obdera.framework.util.ToastUtils;

import app.resource3.StringRes;
import app.live.module.room.LiveManager;

/**
 * 签到
 */
class SignInClickListener implements View.OnClickListener {
    final RollcallPopup popup;

    SignInClickListener(RollcallPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        ToastUtils.showToast(popup.b, StringRes.live_already_sign_in);
        LiveManager.getInstance().signIn();
        popup.finishSignIn();
    }
}
