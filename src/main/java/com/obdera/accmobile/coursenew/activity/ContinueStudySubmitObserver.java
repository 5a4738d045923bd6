/*
 * RxJava observer for the submit response. It hands its subscription to ContinueStudyInfoFillIn
 * through addDisposable, parses the string into ContinueStudySubmitResultBean, and reports back
 * through onSubmitSuccess or showToast.
 */
package com.obdera.accmobile.coursenew.activity;

import com.obdera.accmobile.R;
import com.obdera.accmobile.coursenew.entity.ContinueStudySubmitResultBean;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import app.support.JsonHelper;

/**
 * 提交信息回调
 */
class ContinueStudySubmitObserver implements Observer<String> {

    final ContinueStudyInfoFillIn activity;

    ContinueStudySubmitObserver(ContinueStudyInfoFillIn activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.addDisposable(d);
    }

    @Override
    public void onNext(String s) {
        ContinueStudySubmitResultBean resultBean = null;
        // A parse failure is only printed; resultBean stays null, so the generic cdel_no_config
        // message below is shown.
        try {
            resultBean = JsonHelper.getInstance().fromJson2(ContinueStudySubmitResultBean.class, s);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (resultBean != null && resultBean.getResult() != null) {
            // Only a code of exactly "1" counts as success; any other code, null included, shows
            // the server msg as a toast.
            if ("1".equals(resultBean.getResult().getCode())) {
                activity.onSubmitSuccess(resultBean.getResult().getMsg());
            } else {
                activity.showToast(resultBean.getResult().getMsg());
            }
        } else {
            activity.showToast(activity.getResources().getString(R.string.cdel_no_config));
        }
    }

    @Override
    public void onError(Throwable e) {
        activity.showToast(e.getMessage());
    }

    @Override
    public void onComplete() {

    }
}
