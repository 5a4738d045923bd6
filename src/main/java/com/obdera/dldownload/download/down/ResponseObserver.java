/*
 * Observes the IP-list request of a DownloadTask: it keeps the subscription's Disposable on the
 * task, passes each response body to parseIpResponse and turns a request failure into error 1003.
 */
package com.obdera.dldownload.download.down;

import com.obdera.framework.log.Logger;

import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;

import okhttp3.ResponseBody;

class ResponseObserver implements Observer<ResponseBody> {
    private static final String TAG = "DownloadService";

    final DownloadTask task;

    ResponseObserver(DownloadTask task) {
        this.task = task;
    }

    @Override
    public void onSubscribe(Disposable d) {
        task.disposable = d;
    }

    @Override
    public void onNext(ResponseBody responseBody) {
        task.parseIpResponse(responseBody);
    }

    @Override
    public void onError(Throwable e) {
        Logger.error(TAG, "异常" + e.toString());
        task.onError(1003);
    }

    @Override
    public void onComplete() {

    }
}
