/*
 * Receives the Boolean outcome of saving a play record. When it is true, the observer flags the
 * model's recordKey rows as synced through RecordDBManager; errors and false results are only
 * logged.
 */
package studyrecord.client;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import app.base.record.study.core.RecordLogger;

class SavePlayRecordObserver implements Observer<Boolean> {
    final PlayRecordManager model;

    SavePlayRecordObserver(PlayRecordManager model) {
        this.model = model;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Boolean result) {
        boolean isSuccess = result;
        if (result) {
            // recordKey is read when the result arrives, not when the observer is built.
            isSuccess = RecordDBManager.getInstance().markPlayRecordSynced(model.recordKey);
        }
        RecordLogger.debug("DLRecord", "savePlayRecord: end ,savePlayRecordTmp update is : " + isSuccess);
    }

    @Override
    public void onError(Throwable e) {
        RecordLogger.debug("DLRecord", "savePlayRecord: end ,savePlayRecordTmp update is fail: " + e.toString());
    }

    @Override
    public void onComplete() {

    }

}
