/*
 * Shows each emitted string as a toast prefixed with the upload_file text and shows the error
 * message as a toast on failure. It also hands its subscription to the fragment's presenter so the
 * presenter can dispose of it.
 */
package com.obdera.accmobile.jijiao.ui.addpic;

import android.widget.Toast;

import com.obdera.accmobile.R;

import io.reactivex.Observer;

class ToastSubscriber implements Observer<String> {
    final AddPicFragment fragment;

    ToastSubscriber(AddPicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(String s) {
        Toast.makeText(fragment.getContext(), fragment.getString(R.string.upload_file) + s, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(Throwable e) {
        Toast.makeText(fragment.getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable d) {
        // Without a presenter, the subscription is not tracked and runs to its end.
        if (fragment.presenter != null) {
            fragment.presenter.add(d);
        }
    }
}
