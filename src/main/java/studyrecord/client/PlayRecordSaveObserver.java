/*
 * Final observer of handPlayRecordsByEduSubject's upload-then-fetch chain. It only logs the
 * emitted Boolean or the error text, and it keeps no Disposable.
 */
package studyrecord.client;

import app.base.record.study.core.RecordLogger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class PlayRecordSaveObserver implements Observer<Boolean> {
    final RecordClientManager manager;

    PlayRecordSaveObserver(RecordClientManager manager) {
        this.manager = manager;
    }

    @Override
    public void onNext(Boolean result) {
        // The value is the fetch step's result, which is false whenever the upload reply was not
        // code 1.
        RecordLogger.debug("RecordClientManager", "handPlayRecord 连贯操作结果 : " + result);
    }

    @Override
    public void onError(Throwable e) {
        RecordLogger.debug("RecordClientManager", "handPlayRecord 连贯操作结果 : " + e.toString());
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onSubscribe(Disposable d) {

    }
}
