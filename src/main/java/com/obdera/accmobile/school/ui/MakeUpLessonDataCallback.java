/*
 * Shows the make-up lesson list for the selected month and always hides loading first. A success
 * with a non-empty apply list fills applyLessons and shows the adapter. A success with an empty
 * apply list shows an empty adapter and an indicator title saying there are no records this month.
 * A failure shows the error view.
 */
package com.obdera.accmobile.school.ui;

import com.obdera.accmobile.R;
import com.obdera.accmobile.school.entity.gson.NewApplyLesson;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

import java.util.List;

final class MakeUpLessonDataCallback implements DataCallback {
    final MakeUpLessonActivity activity;

    MakeUpLessonDataCallback(MakeUpLessonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void buildDataCallBack(BuildResponse result) {
        activity.hideLoadingView();
        if (result.getSuccess()) {
            List resList = result.getData();
            // A reply with no data returns right after hiding loading, before the error view or
            // the list are touched.
            if (resList == null || resList.size() <= 0) {
                return;
            }
            activity.hideErrorView();
            // Clearing before adding keeps the previous month's entries out of the list.
            activity.applyLessons.clear();
            if (((NewApplyLesson) resList.get(0)).getApplyList() != null
                    && ((NewApplyLesson) resList.get(0)).getApplyList().size() > 0) {
                activity.applyLessons.addAll(((NewApplyLesson) resList.get(0)).getApplyList());
                if (activity.applyLessons != null && !activity.applyLessons.isEmpty()) {
                    activity.showAdapter();
                    return;
                } else {
                    activity.showErrorView();
                    // 改变加载标题，隐藏右上角按钮
                    activity.loadingIndicator.setRightButtonVisible(false);
                    activity.loadingIndicator.setTitleResource(R.string.no_make_up_history);
                    return;
                }
            }
            // Reached when the first bean's apply list is null or empty: the adapter shows the now
            // cleared list, and the indicator stays visible to carry the empty-month title.
            activity.showAdapter();
            activity.loadingIndicator.showView();
            activity.loadingIndicator.setTitle("本月没有记录");
        } else {
            activity.showErrorView();
        }
        // Both the empty-month path and the failure path hide the indicator's right button; the
        // populated path has already returned.
        activity.loadingIndicator.setRightButtonVisible(false);
    }

}
