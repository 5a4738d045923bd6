/*
 * RxJava observer for SettingMoreActivity that shows each emitted string as a short toast and
 * hides the loading view when the stream ends, whether it completes or fails. Each subscription is
 * collected in the activity's shared subscription container.
 */
package com.obdera.accmobile.personal.activity;

import android.widget.Toast;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class SettingMoreObserver implements Observer<String> {
    final SettingMoreActivity activity;

    SettingMoreObserver(SettingMoreActivity settingMoreActivity) {
        this.activity = settingMoreActivity;
    }

    @Override
    public void onNext(String message) {
        Toast.makeText(SettingMoreObserver.this.activity.context, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onComplete() {
        SettingMoreObserver.this.activity.hideLoadingView();
    }

    @Override
    public void onError(Throwable throwable) {
        // The loading view is hidden before the error toast, so the error text is shown in place
        // of the loading view.
        SettingMoreObserver.this.activity.hideLoadingView();
        Toast.makeText(SettingMoreObserver.this.activity.context, throwable.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        // The CompositeDisposable is created the first time anything subscribes, so later
        // subscriptions share it.
        if (SettingMoreObserver.this.activity.subscription == null) {
            SettingMoreObserver.this.activity.subscription = new io.reactivex.disposables.CompositeDisposable();
        }
        // If the composite is already disposed, the new disposable is not added and so is left
        // running instead of being disposed at once.
        if (!SettingMoreObserver.this.activity.subscription.isDisposed()) {
            ((io.reactivex.disposables.CompositeDisposable) SettingMoreObserver.this.activity.subscription).add(disposable);
        }
    }
}
