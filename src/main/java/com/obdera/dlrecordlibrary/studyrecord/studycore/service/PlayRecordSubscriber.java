/*
 * Receives the Boolean result of a play-record upload started by DLPlayRecordIntentService and
 * logs it. On true it first marks the uid's local play records synced, then logs what that call
 * returns instead of the result.
 */
package com.obdera.dlrecordlibrary.studyrecord.studycore.service;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import studyrecord.client.RecordDBManager;
import app.base.record.study.core.RecordLogger;

class PlayRecordSubscriber implements Observer<Boolean> {
    final DLPlayRecordIntentService  service;
    final String uid;

    PlayRecordSubscriber(DLPlayRecordIntentService  service, String uid) {
        this.service = service;
        this.uid = uid;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(Boolean result) {
        // The ternary calls markPlayRecordsSynced only when result is true. On false, the logged
        // value is false itself and no rows change.
        RecordLogger.debug("DLPlayRecordIntentService", "DLPlayRecordIntentService savePlayRecord result is "
                + (result ? RecordDBManager.getInstance().markPlayRecordsSynced(uid) : result));
    }

    @Override
    public void onError(Throwable e) {
        RecordLogger.debug("DLPlayRecordIntentService", "DLPlayRecordIntentService savePlayRecord is fail because is " + e.toString());
    }

    @Override
    public void onComplete() {

    }
}
