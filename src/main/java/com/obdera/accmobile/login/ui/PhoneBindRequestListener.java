/*
 * Reports the progress of the SMS code request on the phone-binding screen. start shows a
 * non-horizontal loading dialog, onSuccess hides it and starts the SMS layout's countdown, and
 * error hides it and shows a toast. Each subscription is handed to the activity, so the activity
 * holds its Disposable.
 */
package com.obdera.accmobile.login.ui;

import com.obdera.accmobile.R;
import com.obdera.accmobile.login.LoginRequester;
import com.obdera.accmobile.app.ui.ModelApplication;
import com.obdera.accmobile.login.ui.view.LoadingDialog;
import com.obdera.framework.util.ToastUtils;

import io.reactivex.disposables.Disposable;

class PhoneBindRequestListener implements LoginRequester.LoginRequestCallback {

    final LoginPhoneBindAct activity;

    PhoneBindRequestListener(LoginPhoneBindAct activity) {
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
        if (activity.smsGetLayout != null) {
            activity.smsGetLayout.startCountdown();
        }
    }

    @Override
    public void error(String message) {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
            // The toast uses the application context. It is shown only inside this null check, so
            // with no loading dialog the message does not appear.
            ToastUtils.showToast(ModelApplication.getAppContext(), (CharSequence) message);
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
