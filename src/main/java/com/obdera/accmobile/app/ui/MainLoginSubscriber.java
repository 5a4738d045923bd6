/*
 * Consumes a single activation result. A result of "1" saves the activate flag in AppPreferences,
 * and the subscription is disposed after the first value or after an error.
 */
package com.obdera.accmobile.app.ui;

import com.obdera.accmobile.app.common.AppPreferences;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class MainLoginSubscriber implements Observer<String> {
    final MainActivity activity;

    MainLoginSubscriber(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Set in onSubscribe, which runs before onNext or onError, so the null checks only matter for
     * direct calls.
     */
    Disposable disposable;

    @Override
    public void onNext(String result) {
        if ("1".equals(result)) {
            AppPreferences.getInstance().setKuaishouHasActivate("1");
        }
        if (disposable != null && !disposable.isDisposed()) {
            // Disposing stops further values, so at most one result is acted on.
            disposable.dispose();
        }
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable e) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
    }
}
