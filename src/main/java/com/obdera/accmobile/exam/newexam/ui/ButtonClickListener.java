/*
 * Click handler that records the click with EventTracker and then has DoQuestionActivity run
 * saveErrorStoreAndFinish.
 */
package com.obdera.accmobile.exam.newexam.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 * 定义按钮点击事件
 */

class ButtonClickListener implements View.OnClickListener {
    final DoQuestionActivity activity;

    ButtonClickListener(DoQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.saveErrorStoreAndFinish();
    }
}
