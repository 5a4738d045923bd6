/*
 * RxJava observer that hands its Disposable to the fragment on subscribe and passes each
 * unread-count string to onUnreadMessage. Errors and completion change nothing.
 */
package com.obdera.accmobile.coursecware;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class UnreadCountCallback implements Observer<String> {

    @Override
    public void onSubscribe(Disposable disposable) {
        fragment.addDisposable(disposable);
    }

    @Override
    public void onNext(String s) {
        fragment.onUnreadMessage(s);
    }

    @Override
    public void onError(Throwable throwable) {

    }

    @Override
    public void onComplete() {

    }

    final StudyTabFragment fragment;

    UnreadCountCallback(StudyTabFragment fragment) {
        this.fragment = fragment;
    }
}
