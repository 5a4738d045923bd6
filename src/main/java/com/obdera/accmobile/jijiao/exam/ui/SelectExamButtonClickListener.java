/*
 * Logs a click on the select-exam screen's button and asks the activity to fetch the exam list;
 * the activity handles loading and showing the list.
 */
package com.obdera.accmobile.jijiao.exam.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 * 选择考试页面的按钮点击，交由activity处理<br/>
 */
class SelectExamButtonClickListener implements View.OnClickListener {

    final SelectExamActivity activity;

    SelectExamButtonClickListener(SelectExamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.fetchExamList();
    }
}
