/*
 * Back handler for the task screen: it records the click and finishes MyTaskActivity with no
 * further checks.
 */
package com.obdera.accmobile.personal.activity;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 * 事件监听容器 - BACK click
 */
class MyTaskBackListener implements View.OnClickListener {
    final MyTaskActivity activity;

    MyTaskBackListener(MyTaskActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.finish();
    }
}
