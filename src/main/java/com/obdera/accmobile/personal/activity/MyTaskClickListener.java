/*
 * Store button handler for the task screen. It records the click and leaves opening the store to
 * MyTaskActivity.openStore.
 */
package com.obdera.accmobile.personal.activity;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 * 事件监听容器 - STORE click
 */
class MyTaskClickListener implements View.OnClickListener {
    final MyTaskActivity activity;

    MyTaskClickListener(MyTaskActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.openStore();
    }
}
