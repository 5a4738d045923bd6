package com.obdera.accmobile.newliving.activity.living;

import com.obdera.framework.log.Logger;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 保存投票结果的请求结果: the answer of the save-vote-result request, which is only logged.
 */
class ReqVoteResultListener implements Observer<Object> {
    final NewLiveRtcPlayActivity activity;

    ReqVoteResultListener(NewLiveRtcPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // 交给页面管理订阅
        activity.addDisposable(d);
    }

    @Override
    public void onNext(Object value) {
        Logger.debug(activity.TAG, "saveVoteResult onNext: " + value);
    }

    @Override
    public void onError(Throwable e) {
        Logger.debug(activity.TAG, "saveVoteResult onError: " + e.toString());
    }

    @Override
    public void onComplete() {
    }
}
