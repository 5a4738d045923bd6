/*
 * Observes the feeds tab course request for the free question bank screen. It shows the loading
 * view on subscribe and hides it on completion or error. A parsed result with a non-null result
 * goes to showTabs. A null result or parse failure shows the error view with no message, while
 * onError also shows the exception message.
 */
package com.obdera.accmobile.home.activities;

import app.support.JsonHelper;

import com.obdera.accmobile.home.entity.FeedsTabCourseInfo;
import com.obdera.baseui.activity.BaseFragmentActivity;
import com.obdera.framework.log.Logger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class QBankFeedsObserver implements Observer<String> {

    final QBankFreeNewActivity activity;

    QBankFeedsObserver(QBankFreeNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // The loading view is shown on subscribe and hidden in onComplete or onError.
        activity.loadingView.showView();
    }

    @Override
    public void onError(Throwable e) {
        // The activity is cast to BaseFragmentActivity to read its TAG.
        Logger.debug(((BaseFragmentActivity) activity).TAG, "getFeedsTabLivePostRawRequest error = " + e.getMessage());
        activity.loadingView.hideView();
        activity.errorView.showError(e.getMessage());
        activity.errorView.showView();
    }

    @Override
    public void onComplete() {
        activity.loadingView.hideView();
    }

    @Override
    public void onNext(String s) {
        Logger.debug(((BaseFragmentActivity) activity).TAG, "getFeedsTabCoursePostRawRequest result = " + s);
        try {
            FeedsTabCourseInfo courseInfo = JsonHelper.getInstance().fromJson(FeedsTabCourseInfo.class, s);
            if (courseInfo != null && courseInfo.getResult() != null) {
                activity.showTabs(courseInfo);
            } else {
                activity.errorView.showView();
            }
        } catch (Exception e) {
            // Exceptions thrown inside showTabs also land here and show the error view.
            e.printStackTrace();
            activity.errorView.showView();
        }
    }
}
