/*
 * RxJava observer for the SMS code request on the phone edit screen. It registers its subscription
 * with the activity and closes the loading dialog on any result. It then either passes the JSON
 * reply on or shows an error toast.
 */
package com.obdera.accmobile.personal.activity;

import android.text.TextUtils;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.ModelApplication;
import com.obdera.framework.util.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class PhoneEditObserver implements Observer<String> {
    final PhoneEditAct activity;
    PhoneEditObserver(PhoneEditAct act) {
        this.activity = act;
    }
    @Override
    public void onSubscribe(Disposable disposable) {
        activity.addDisposable(disposable);
    }
    @Override
    public void onNext(String smsJsonStr) {
        // loadingDialog may be null, so it is checked before dismissing.
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
        activity.handleSmsResponse(smsJsonStr);
    }
    @Override
    public void onComplete() {

    }
    @Override
    public void onError(Throwable error) {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
        // The error's own message is shown when it has one; a null error or an empty message falls
        // back to sms_invalid.
        if (error != null && !TextUtils.isEmpty(error.getMessage())) {
            ToastUtils.showToast(ModelApplication.getAppContext(), error.getMessage());
        } else {
            ToastUtils.showToast(ModelApplication.getAppContext(), activity.getString(R.string.sms_invalid));
        }
    }
}
