/*
 * Switches the select-exam list between mock and formal exams when the radio selection changes. It
 * first requires a network connection and an existing list adapter, and shows a toast when either
 * one is missing.
 */
package com.obdera.accmobile.jijiao.exam.ui;

import android.widget.RadioGroup;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.ToastUtils;

/**
 * 选择考试界面的单选切换监听<br/>
 */
class SelectExamTypeCheckedListener implements RadioGroup.OnCheckedChangeListener {

    final SelectExamActivity activity;

    SelectExamTypeCheckedListener(SelectExamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        EventTracker.logRadioCheck(this, group, checkedId);
        // The network is checked first. Offline, the toast appears even when the adapter is null,
        // and the switch is skipped.
        if (!NetworkUtil.isNetworkAvailable(activity)) {
            ToastUtils.showToast(activity.context, "请连接网络");
            return;
        }
        if (activity.adapter == null) {
            ToastUtils.showToast(activity.context, "暂无考试列表");
            return;
        }
        // The null_study id shows mock exams and null_exam shows formal exams. Any other checked
        // id does nothing.
        switch (checkedId) {
            case R.id.null_study:
                activity.showMockExams();
                break;
            case R.id.null_exam:
                activity.showFormalExams();
                break;
        }
    }
}
