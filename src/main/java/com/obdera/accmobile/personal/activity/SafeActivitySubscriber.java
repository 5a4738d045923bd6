/*
 * RxJava observer for SafeActivity. Each emitted string goes to parseBindInfo, and the
 * subscription is registered through addDisposable. Errors and completion get no handling.
 */
package com.obdera.accmobile.personal.activity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

final class SafeActivitySubscriber implements Observer<String> {
    final SafeActivity activity;

    SafeActivitySubscriber(SafeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(String string) {
        activity.parseBindInfo(string);
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onSubscribe(Disposable disposable) {
        activity.addDisposable(disposable);
    }
}
