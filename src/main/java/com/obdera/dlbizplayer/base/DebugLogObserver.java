/*
 * Receives the string results of an RxJava upload stream for a DebugWidget. Each result or error
 * message goes to the widget's upload listener, or is shown as a toast when no listener is set.
 * Each subscription is added to the widget's subscription field, which is created on first use as
 * a CompositeDisposable.
 */
package com.obdera.dlbizplayer.base;

import android.widget.Toast;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

class DebugLogObserver implements Observer<String> {
    /** Owning widget. */
    private final DebugWidget mWidget;

    /**
     * Constructs an observer bound to the given widget.
     *
     * @param widget the widget handling the RxJava stream
     */
    DebugLogObserver(DebugWidget widget) {
        mWidget = widget;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (mWidget.subscription == null) {
            mWidget.subscription = new CompositeDisposable();
        }
        // Once that shared container is disposed, later subscriptions are no longer added to it.
        if (!mWidget.subscription.isDisposed()) {
            ((CompositeDisposable) mWidget.subscription).add(d);
        }
    }

    @Override
    public void onNext(String result) {
        if (mWidget.uploadListener != null) {
            mWidget.uploadListener.onUploadResult(result);
        } else {
            Toast.makeText(mWidget.getContext(), result, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Errors reach the same place as results, as their message text. Completion does nothing.
     */
    @Override
    public void onError(Throwable e) {
        if (mWidget.uploadListener != null) {
            mWidget.uploadListener.onUploadResult(e.getMessage());
        } else {
            Toast.makeText(mWidget.getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onComplete() {
    }

}
