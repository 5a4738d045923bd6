/*
 * Parses the continue-study response string and decides what the screen shows. A failed parse, a
 * null bean or an empty result shows the no-data message. A single result entry shows its course
 * list directly. With several entries, mode -1 shows the record list and any other mode picks one
 * entry's courses. Errors show their message with the flag set to true.
 */
package com.obdera.accmobile.coursenew.activity;

import com.obdera.accmobile.R;
import com.obdera.accmobile.coursenew.entity.ContinueStudyBean;
import com.obdera.framework.util.ListUtil;

import app.support.JsonHelper;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class ContinueStudyResultObserver implements Observer<String> {
    final ContinueStudy study;

    ContinueStudyResultObserver(ContinueStudy study) { this.study = study; }

    @Override
    public void onSubscribe(Disposable disposable) { study.addDisposable(disposable); }

    @Override
    public void onNext(String data) {
        // The loading view is hidden and the list call made before parsing, so both happen even
        // when the data turns out unusable.
        study.hideLoadingView();
        study.recyclerView.a(0);
        ContinueStudyBean bean = null;
        try {
            bean = JsonHelper.getInstance().fromJson2(ContinueStudyBean.class, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bean == null || ListUtil.isEmpty(bean.getResult())) {
            study.showMessage(study.getResources().getString(R.string.course_upgrade_no_data), false);
        } else if (bean.getResult().size() == 1) {
            study.showCourses(bean.getResult().get(0).getXbxxCourseList());
        } else {
            // Example with three entries: mode 1 shows entry 1's courses, while mode 5, any other
            // negative mode, a null entry or an empty course list falls back to the no-data
            // message.
            if (study.mode == -1) {
                study.showRecords(bean.getResult());
            } else {
                // 根据点击的来源index展示对应的课程列表
                if (study.mode < 0 || study.mode >= bean.getResult().size()
                        || bean.getResult().get(study.mode) == null
                        || ListUtil.isEmpty(bean.getResult().get(study.mode).getXbxxCourseList())) {
                    study.showMessage(study.getResources().getString(R.string.course_upgrade_no_data), false);
                } else {
                    study.showCourses(bean.getResult().get(study.mode).getXbxxCourseList());
                }
            }
        }
    }

    @Override
    public void onError(Throwable t) {
        study.showMessage(t.getMessage(), true);
        study.recyclerView.a(0);
    }

    @Override
    public void onComplete() {

    }
}
