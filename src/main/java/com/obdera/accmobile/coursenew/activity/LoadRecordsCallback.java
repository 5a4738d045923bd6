/*
 * Observer for the continue-study record request that drives a ContinueStudyRecord screen: the
 * subscription is handed to the screen, each body is parsed as ContinueStudyRecordBean, and the
 * records are replaced or an empty state is shown. Errors show the exception message with the flag
 * true.
 */
package com.obdera.accmobile.coursenew.activity;

import com.obdera.accmobile.R;
import com.obdera.accmobile.coursenew.entity.ContinueStudyRecordBean;
import com.obdera.framework.util.ListUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import app.support.JsonHelper;

/**
 * 加载历史继续学习记录的Observer <br/>
 *
 */
class LoadRecordsCallback implements Observer<String> {
    final ContinueStudyRecord record;

    LoadRecordsCallback(ContinueStudyRecord record) {
        this.record = record;
    }

    @Override
    public void onSubscribe(Disposable d) {
        record.addDisposable(d);
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onNext(String s) {
        // Hidden before parsing, so the loading view clears whether or not the body parses.
        record.hideLoadingView();
        record.recyclerView.a(0);
        ContinueStudyRecordBean continueStudyRecord;
        try {
            // A parse exception is printed and turned into null, so it reaches the branch below
            // rather than onError.
            continueStudyRecord = JsonHelper.getInstance().fromJson2(ContinueStudyRecordBean.class, s);
        } catch (Exception e) {
            e.printStackTrace();
           continueStudyRecord = null;
        }
        // An unparseable body leaves the current list as it is; with no records yet, the empty-state
        // text is shown with the flag true, so the screen is not left blank.
        if (continueStudyRecord == null) {
            if (ListUtil.isEmpty(record.records)) {
                record.showStatus(record.getResources().getString(R.string.course_empty), true);
            }
            return;
        }
        // A non-empty result replaces the whole list in place; an empty one shows the empty text
        // with the flag false and keeps the old records.
        if (!ListUtil.isEmpty(continueStudyRecord.getResult())) {
            record.records.clear();
            record.records.addAll(continueStudyRecord.getResult());
            record.updateAdapter();
        } else {
            record.showStatus(record.getResources().getString(R.string.course_empty), false);
        }
    }

    @Override
    public void onError(Throwable e) {
        record.showStatus(e.getMessage(), true);
        record.recyclerView.a(0);
    }
}
