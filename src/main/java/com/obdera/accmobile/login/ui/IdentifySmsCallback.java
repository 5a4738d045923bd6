/*
 * Reports the progress of an SMS code request on the identification screen. start shows a
 * non-horizontal loading dialog, onSuccess hides it and starts the SMS layout's countdown, and
 * error hides it and shows the message. Each subscription is handed to the activity, so the
 * activity holds the request's Disposable.
 */
package com.obdera.accmobile.login.ui;

import com.obdera.accmobile.R;
import com.obdera.accmobile.login.LoginRequester;
import com.obdera.accmobile.login.ui.view.LoadingDialog;

import io.reactivex.disposables.Disposable;

class IdentifySmsCallback implements LoginRequester.LoginRequestCallback {

    final LoginIdentificationAct activity;

    IdentifySmsCallback(LoginIdentificationAct activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.addDisposable(d);
    }

    @Override
    public void onSuccess(String result) {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
        if (activity.smsLayout != null) {
            activity.smsLayout.startCountdown();
        }
    }

    @Override
    public void error(String message) {
        // The error text is shown only inside this null check, so when there is no loading dialog
        // the message is not shown.
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
            activity.showMessage(message);
        }
    }

    @Override
    public void start() {
        if (activity.loadingDialog != null) {
            LoadingDialog loadingDialog = activity.loadingDialog;
            // Text and vertical layout are set before show, so the dialog appears with them
            // already applied.
            loadingDialog.setMessage(activity.getResources().getString(R.string.login_info_loading));
            loadingDialog.setHorizontal(false);
            loadingDialog.show();
        }
    }
}
