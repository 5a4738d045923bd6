/*
 * Loads the months that have make-up records and starts the list load for the first one. On
 * success with dates it writes the first year and that year's first month into selectedDate, then
 * calls loadApplyList. An empty date list only shows a toast; a reply with no data shows a toast
 * and closes the screen. A failed reply does nothing.
 */
package com.obdera.accmobile.school.ui;

import com.obdera.accmobile.school.entity.gson.RecordDateEntity;
import com.obdera.accmobile.adapter6.RecordDateAdapter;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.util.ToastUtils;

import java.util.List;

final class MakeUpRecordDateCallback implements DataCallback {
    final MakeUpLessonActivity<?> activity;

    MakeUpRecordDateCallback(MakeUpLessonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void buildDataCallBack(BuildResponse result) {
        if (result.getSuccess()) {
            List resList = result.getData();
            if (resList != null && resList.size() > 0) {
                activity.dates = ((RecordDateEntity) resList.get(0)).getDate();
                if (activity.dates != null && activity.dates.size() > 0) {
                    // 获取到日期
                    RecordDateAdapter.selectedDate.setYear(activity.dates.get(0).getYear());
                    // The first year must hold at least one month, since get(0) on an empty month
                    // list throws IndexOutOfBoundsException.
                    RecordDateAdapter.selectedDate.setMonth(activity.dates.get(0).getMonth().get(0).getMonthTime());
                    activity.loadApplyList();
                } else {
                    ToastUtils.show(activity, "未获取到记录数据");
                }
            } else {
                ToastUtils.show(activity, "暂无记录");
                activity.finish();
            }
        }
    }
}
