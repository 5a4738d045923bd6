/*
 * Receives the remedial list request for CourseJointRemedialAct. The subscription is handed to the
 * page so that onDestroy cancels it. Either outcome hides the error view that loadCourses showed,
 * and a failed parse or a request error both end in the same load-error toast.
 */
package com.obdera.accmobile.coursejoint.activity;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.ModelApplication;
import com.obdera.framework.util.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class RemedialCourseObserver implements Observer<String> {

    final CourseJointRemedialAct remedialAct;

    RemedialCourseObserver(CourseJointRemedialAct remedialAct) {
        this.remedialAct = remedialAct;
    }

    @Override
    public void onSubscribe(Disposable d) {
        remedialAct.addDisposable(d);
    }

    @Override
    public void onNext(String s) {
        remedialAct.errorView.hideView();
        // parseCourses returns false when the reply has no usable list, and the rows already shown
        // stay as they were.
        if (!remedialAct.parseCourses(s)) {
            ToastUtils.showToast(ModelApplication.getAppContext(), remedialAct.getString(R.string.pay_data_load_error));
        }
    }

    @Override
    public void onError(Throwable e) {
        remedialAct.errorView.hideView();
        ToastUtils.showToast(ModelApplication.getAppContext(), remedialAct.getString(R.string.pay_data_load_error));
    }

    @Override
    public void onComplete() {

    }
}
