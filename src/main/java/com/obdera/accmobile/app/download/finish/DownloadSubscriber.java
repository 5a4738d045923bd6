package com.obdera.accmobile.app.download.finish;

import app.download.DownloadCallback;
import app.download.DownloadFile;

import g.a.o_2;
import g.a.p_2;

/**
 * Emits the result of checking a downloaded file.
 */
class DownloadSubscriber implements p_2<Boolean> {

    final DownloadFile task;
    final DownloadCallback callback;
    final DownloadFinisher owner;

    DownloadSubscriber(DownloadFinisher owner, DownloadFile task, DownloadCallback callback) {
        this.owner = owner;
        this.task = task;
        this.callback = callback;
    }

    @Override
    public void subscribe(o_2<Boolean> emitter) throws Exception {
        // The check runs when the observable is subscribed to, and emits exactly one result before
        // completing.
        emitter.onNext(owner.handleDownloadedFile(task, callback));
        emitter.onComplete();
    }
}
