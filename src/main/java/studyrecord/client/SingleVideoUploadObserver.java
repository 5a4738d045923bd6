/*
 * Final observer of uploadPlayRecord's upload-then-fetch chain for one item. It only logs the
 * emitted Boolean or the error text.
 */
package studyrecord.client;

import app.base.record.study.core.RecordLogger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class SingleVideoUploadObserver implements Observer<Boolean> {
    final RecordClientManager manager;

    SingleVideoUploadObserver(RecordClientManager manager) {
        this.manager = manager;
    }

    @Override
    public void onNext(Boolean integer) {
        // This runs for false results too, for example when the upload reply code is not 1, so the
        // outcome lies in the Boolean, not the message.
        RecordLogger.debug("RecordClientManager", "handPlayRecord 上传单一视频成功 : " + integer);
    }

    @Override
    public void onError(Throwable e) {
        RecordLogger.debug("RecordClientManager", "handPlayRecord 上传单一视频失败 : " + e.toString());
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onSubscribe(Disposable d) {

    }
}
