package com.obdera.dlbizplayer.base;

import android.widget.Toast;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * RxJava observer that routes upload feedback to the widget's listener
 * (if provided) or falls back to a toast.
 */
class SettingLogObserver implements Observer<String> {
    /** Owning widget. */
    private final SettingWidget mWidget;

    /**
     * Constructs an observer bound to the given widget.
     *
     * @param widget the widget handling the RxJava stream
     */
    SettingLogObserver(SettingWidget widget) {
        mWidget = widget;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // The composite is created lazily on the first subscription.
        if (mWidget.disposable == null) {
            mWidget.disposable = new CompositeDisposable();
        }
        if (!mWidget.disposable.isDisposed()) {
            ((CompositeDisposable) mWidget.disposable).add(d);
        }
    }

    @Override
    public void onNext(String result) {
        // A result goes to the widget listener when one is set, otherwise to a short toast.
        if (mWidget.listener != null) {
            mWidget.listener.onUploadResult(result);
        } else {
            Toast.makeText(mWidget.getContext(), result, Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onError(Throwable e) {
        // Errors use the same channel as results and pass only the message, so a listener cannot
        // tell failure from success by the call it receives.
        if (mWidget.listener != null) {
            mWidget.listener.onUploadResult(e.getMessage());
        } else {
            Toast.makeText(mWidget.getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onComplete() {
    }

}
