/*
 * Observes a stream of strings only to log them: each value and error is written at debug level
 * under the activity's TAG, and completion does nothing.
 */
package com.obdera.accmobile.newliving.activity.living;

import com.obdera.framework.log.Logger;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 打印结果日志
 */
class LogObserver implements Observer<String> {
    final NewLiveRtcPlayActivity activity;

    LogObserver(NewLiveRtcPlayActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onSubscribe(Disposable d) {
        // 交给页面管理订阅
        activity.addDisposable(d);
    }

    @Override
    public void onNext(String value) {
        Logger.debug(activity.TAG, "onNext: " + value);
    }

    /**
     * Errors are logged but not rethrown, so a failing stream simply ends here.
     */
    @Override
    public void onError(Throwable e) {
        Logger.debug(activity.TAG, "onError: " + e.toString());
    }

    @Override
    public void onComplete() {

    }
}
