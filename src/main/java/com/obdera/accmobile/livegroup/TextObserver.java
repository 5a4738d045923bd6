/*
 * Passes each string emitted by an Rx stream to the fragment's checkCourseJoint and registers the
 * subscription with the fragment for disposal; errors and completion are ignored.
 */
package com.obdera.accmobile.livegroup;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class TextObserver implements Observer<String> {
    final MineFragment fragment;

    TextObserver(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable error) {
    }

    @Override
    public void onNext(String result) {
        this.fragment.checkCourseJoint(result);
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        this.fragment.addDisposable(disposable);
    }
}
