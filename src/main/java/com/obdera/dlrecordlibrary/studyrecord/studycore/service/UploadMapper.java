/*
 * Turns the server reply to a study-trail batch into either an error or a pass-through of the
 * reply, and on success deletes the uploaded local rows. It runs inside the flatMap in
 * uploadStudyRecords and holds the same ids list that buildRecordBean filled.
 */
package com.obdera.dlrecordlibrary.studyrecord.studycore.service;

import com.obdera.accmobile.jijiao.entity.ResponseBean;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import app.core.AppGlobals;
import studyrecord.client.RecordDBManager;
import app.base.record.study.core.RecordLogger;

import java.util.List;

class UploadMapper implements Function<ResponseBean, Observable<ResponseBean>> {
    final DLStudyRecordIntentService service;
    final List records;
    final String uid;

    UploadMapper(DLStudyRecordIntentService service, List records, String uid) {
        this.service = service;
        this.records = records;
        this.uid = uid;
    }

    @Override
    public Observable<ResponseBean> apply(ResponseBean responseBean) throws Exception {
        if (responseBean == null) {
            RecordLogger.debug("DLStudyRecordIntentService", "onNext: responseBean null");
            throw new Exception("onNext: responseBean null");
        }
        RecordLogger.debug("DLStudyRecordIntentService", "onNext: " + responseBean.toString());
        // Any code other than 1 fails the stream with the server's message, so the local rows are
        // kept.
        if (responseBean.getCode() != 1) {
            throw new Exception(responseBean.getMsg());
        }
        RecordDBManager.getInstance().deleteStudyRecords(records);
        // This check comes after the delete but before clear, so it still sees how many ids were
        // just sent. 100 or more ids queues another run for the same uid.
        if (records.size() >= 100) {
            DLStudyRecordIntentService.enqueueUpload(AppGlobals.getApplicationContext(), uid);
        }
        // Clearing the list means it no longer holds ids that have already been deleted.
        records.clear();
        return Observable.just(responseBean);
    }
}
