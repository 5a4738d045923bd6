/*
 * Checks a tapped record index against recordList before reopening the continue-study screen with
 * that index through startWithMode.
 */
package com.obdera.accmobile.coursenew.activity;

import com.obdera.accmobile.R;
import com.obdera.accmobile.course.adapter2.StudyCourseAdapter;
import com.obdera.framework.util.ToastUtils;

//点击切换数据
class ContinueStudyItemClickListener implements StudyCourseAdapter.CourseItemClickListener {
    final ContinueStudy study;

    ContinueStudyItemClickListener(ContinueStudy study) { this.study = study; }

    @Override
    public void onItemClick(int index) {
        // An index below zero or at or past the list size, such as 3 for a three-entry list, only
        // shows the data_error toast and opens nothing.
        if (index < 0 || index >= study.recordList.size()) {
            ToastUtils.show(study.context, study.getResources().getString(R.string.data_error));
        } else {
            ContinueStudy.startWithMode(study.context, index);
        }
    }
}
