/*
 * Receives the order request started by submitOrder. The subscription is handed to the page so
 * that onDestroy cancels it. Both callbacks first close the loading dialog, which is null-checked
 * because submitOrder creates it. A reply that parseOpenResponse cannot read gets the same
 * load-error toast as a request error; a readable reply with a failed code shows the server's own
 * message instead.
 */
package com.obdera.accmobile.coursejoint.activity;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.ModelApplication;
import com.obdera.framework.util.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class SubjectOpenObserver implements Observer<String> {

    final CourseJointSubjectAct subjectAct;

    SubjectOpenObserver(CourseJointSubjectAct subjectAct) {
        this.subjectAct = subjectAct;
    }

    @Override
    public void onSubscribe(Disposable d) {
        subjectAct.addDisposable(d);
    }

    @Override
    public void onNext(String s) {
        if (null != subjectAct.loadingDialog) {
            subjectAct.loadingDialog.dismiss();
        }
        if (!subjectAct.parseOpenResponse(s)) {
            ToastUtils.showToast(ModelApplication.getAppContext(), subjectAct.getString(R.string.pay_data_load_error));
        }
    }

    @Override
    public void onError(Throwable e) {
        if (null != subjectAct.loadingDialog) {
            subjectAct.loadingDialog.dismiss();
        }
        ToastUtils.showToast(ModelApplication.getAppContext(), subjectAct.getString(R.string.pay_data_load_error));
    }

    @Override
    public void onComplete() {

    }
}
