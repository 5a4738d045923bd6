/*
 * Handles record row clicks: it reads the clicked record's applyId and opens
 * ContinueStudyInfoFillIn with it, or shows a toast when the id is empty.
 */
package com.obdera.accmobile.coursenew.activity;

import com.obdera.accmobile.R;
import com.obdera.accmobile.course.adapter2.RecordAdapter;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.ToastUtils;

/**
 * 点击进入填写页面的item <br/>
 *
 */

class RecordItemListener implements RecordAdapter.RecordItemClickListener {
    final ContinueStudyRecord record;

    RecordItemListener(ContinueStudyRecord record) {
        this.record = record;
    }

    @Override
    public void onItemClick(int position) {
        // position indexes record.records directly, so it must lie within the list or get throws
        // IndexOutOfBoundsException.
        String applyId = record.records.get(position).getApplyId();
        if (StringUtils.isEmpty(applyId)) {
            ToastUtils.showToast(record.context, R.string.only_one_record);
            return;
        }
        // Here the second argument is an apply id and the third is empty, unlike ContinueStudy,
        // which passes JSON with FILL_IN_WITH_INFO.
        ContinueStudyInfoFillIn.launch(record.context, applyId, "");
    }
}
