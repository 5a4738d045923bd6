/*
 * Receives the course list for the subject selection screen. A successful, non-empty result is
 * handed to a SubjectSaveThread; a failure, null data or an empty list hides the loading view and
 * shows an error whose retry button calls fetchSubjects again.
 */
package com.obdera.accmobile.home.activities.shake;

import com.obdera.accmobile.faq.entity.CoursesMsg;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

import java.util.List;

class CoursesCallback implements DataCallback<CoursesMsg> {
    final ShakeSubjectSelectActivity activity;

    CoursesCallback(ShakeSubjectSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void buildDataCallBack(BuildResponse<CoursesMsg> response) {
        if (response.getSuccess() && response.getData() != null && response.getData().size() != 0) {
            List list = response.getData();
            //记录上次选择的科目
            new SubjectSaveThread(this, list).start();
        } else {
            activity.loadingView.hideView();
            activity.errorView.setErrorText("获取科目异常");
            activity.errorView.showView();
            activity.errorView.setRetryClickListener(new RetryClickListener(this));
        }
    }
}
