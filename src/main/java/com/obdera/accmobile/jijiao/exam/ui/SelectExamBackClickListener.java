/*
 * Closes the select-exam screen when its back control is clicked: the click is logged, the
 * activity finishes, and the transition uses no enter animation and the given exit animation
 * resource.
 */
package com.obdera.accmobile.jijiao.exam.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 * 选择考试页面点击返回按钮后执行activity的finish与退出动画<br/>
 */
class SelectExamBackClickListener implements View.OnClickListener {

    final SelectExamActivity activity;

    SelectExamBackClickListener(SelectExamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.finish();
        activity.overridePendingTransition(0, 2130772041);
    }
}
