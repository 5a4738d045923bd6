/*
 * Receives the phone-binding reply for PhoneVerificationAct. Its subscription joins the activity's
 * disposables. A reply closes the loading dialog, if any, and goes to handleBindResponse. An error
 * closes the dialog and shows a generic phone error toast.
 */
package com.obdera.accmobile.personal.activity;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.ModelApplication;
import com.obdera.framework.util.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class PhoneBindObserver implements Observer<String> {

    final PhoneVerificationAct activity;

    PhoneBindObserver(PhoneVerificationAct activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(String s) {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
        activity.handleBindResponse(s);
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable throwable) {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
        ToastUtils.showToast(ModelApplication.getAppContext(),
                activity.getString(R.string.phone_name_error));
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        // Handing the Disposable to the activity lets it end this request along with its other
        // subscriptions.
        activity.addDisposable(disposable);
    }
}
