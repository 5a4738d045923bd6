/*
 * Runs the owner's handleDownloadedFile for one task when subscribed and emits its Boolean result,
 * then completes. As the source of an Observable created from it, it emits exactly one value per
 * subscription. If the handler throws, RxJava's create routes the exception to the observer's
 * onError instead of onNext.
 */
package com.obdera.accmobile.app.download.finish;

import app.download.DownloadCallback;
import app.download.DownloadFile;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Emits the result of checking a downloaded file.
 */
class DownloadSubscriber implements ObservableOnSubscribe<Boolean> {

    final DownloadFile task;
    final DownloadCallback callback;
    final DownloadFinisher owner;

    DownloadSubscriber(DownloadFinisher owner, DownloadFile task, DownloadCallback callback) {
        this.owner = owner;
        this.task = task;
        this.callback = callback;
    }

    @Override
    public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
        // The result is passed through unchanged, so a false value goes to onNext as false; a null
        // result would be rejected by the emitter.
        emitter.onNext(owner.handleDownloadedFile(task, callback));
        emitter.onComplete();
    }
}
