/*
 * Observer at the end of a study-trail batch upload. Its only action is logging in onError, which
 * receives both transport failures and the exceptions UploadMapper throws. onNext does nothing
 * because UploadMapper has already deleted the uploaded rows by then.
 */
package com.obdera.dlrecordlibrary.studyrecord.studycore.service;

import com.obdera.accmobile.jijiao.entity.ResponseBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import app.base.record.study.core.RecordLogger;

class StudyRecordSubscriber implements Observer<ResponseBean> {
    final DLStudyRecordIntentService service;

    StudyRecordSubscriber(DLStudyRecordIntentService service) {
        this.service = service;
    }

    @Override
    public void onError(Throwable e) {
        RecordLogger.error("DLStudyRecordIntentService", "onError: " + e.toString());
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(ResponseBean responseBean) {
    }

    @Override
    public void onComplete() {
    }
}
