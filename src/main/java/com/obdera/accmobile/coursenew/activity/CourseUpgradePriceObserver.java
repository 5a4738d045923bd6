/*
 * Shows the result of the upgrade price request: when the code is "1", the money value goes into
 * tipText; otherwise the server's message appears as a toast.
 */
package com.obdera.accmobile.coursenew.activity;

import com.obdera.accmobile.coursenew.entity.CourseUpgradePriceBean;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.framework.util.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class CourseUpgradePriceObserver implements Observer<CourseUpgradePriceBean.ResultBean> {
    final CourseUpgrade activity;

    CourseUpgradePriceObserver(CourseUpgrade activity) { this.activity = activity; }

    @Override
    public void onSubscribe(Disposable disposable) { activity.addDisposable(disposable); }

    @Override
    public void onNext(CourseUpgradePriceBean.ResultBean data) {
        // The loading indicator is dismissed first in both onNext and onError, so it does not stay
        // up after a reply or a failure.
        EbookUtils.dismissLoading();
        if ("1".equals(data.getCode())) {
            activity.tipText.setText(data.getMoney());
        } else {
            ToastUtils.show(activity.context, data.getMsg());
        }
    }

    @Override
    public void onError(Throwable t) {
        EbookUtils.dismissLoading();
        ToastUtils.show(activity.context, t.getMessage());
    }

    @Override
    public void onComplete() {

    }
}
