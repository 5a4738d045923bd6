/*
 * Records the tap with the event tracker, then finishes the tutorship course-selection activity so
 * the user leaves that screen.
 */
package com.obdera.accmobile.newexam.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 * 导学页面标题栏返回按钮被点击的监听
 */
class BackClickListener2 implements View.OnClickListener {

    final QBankSelectTutorshipActivity activity;

    BackClickListener2(QBankSelectTutorshipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        activity.finish();
    }
}
