/*
 * Receives the upload result and, on success, deletes every local study row for the model's uid so
 * uploaded rows are not sent again. A false result or an error leaves the rows in place for a
 * later upload, and errors are only logged.
 */
package studyrecord.edu;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import app.base.record.study.core.RecordLogger;

class RefreshObserver implements Observer<Boolean> {
    final EduRecordModel model;
    final EduRecordDb dbManager;
    RefreshObserver(EduRecordModel model, EduRecordDb eduRecordDb) {
        this.model = model;
        this.dbManager = eduRecordDb;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(Boolean t) {
        if (t) {
            if (dbManager != null) {
                dbManager.deleteStudyRecordByUid(this.model.uid);
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        RecordLogger.debug("EducationRecordModel",
                "refreshRecord: end ,fail: " + e.toString());
    }

    @Override
    public void onComplete() {

    }
}
