/*
 * Receives the subject list request for CourseJointSubjectAct. The subscription is handed to the
 * page so that onDestroy cancels it. Both callbacks hide the error view that loadSubject showed,
 * and a reply that parseSubject cannot turn into rows gets the same load-error toast as a failed
 * request.
 */
package com.obdera.accmobile.coursejoint.activity;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.ModelApplication;
import com.obdera.framework.util.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class SubjectCourseObserver implements Observer<String> {

    final CourseJointSubjectAct subjectAct;

    SubjectCourseObserver(CourseJointSubjectAct subjectAct) {
        this.subjectAct = subjectAct;
    }

    @Override
    public void onSubscribe(Disposable d) {
        subjectAct.addDisposable(d);
    }

    @Override
    public void onNext(String s) {
        subjectAct.errorView.hideView();
        if (!subjectAct.parseSubject(s)) {
            ToastUtils.showToast(ModelApplication.getAppContext(), subjectAct.getString(R.string.pay_data_load_error));
        }
    }

    @Override
    public void onError(Throwable e) {
        subjectAct.errorView.hideView();
        ToastUtils.showToast(ModelApplication.getAppContext(), subjectAct.getString(R.string.pay_data_load_error));
    }

    @Override
    public void onComplete() {

    }
}
