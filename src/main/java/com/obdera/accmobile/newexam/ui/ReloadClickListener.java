/*
 * On a tap of the refresh button, records the click and has the tutorship screen fetch its course
 * list again through requestCourses.
 */
package com.obdera.accmobile.newexam.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 * 导学页面刷新按钮被点击的监听
 */
class ReloadClickListener implements View.OnClickListener {

    final QBankSelectTutorshipActivity activity;

    ReloadClickListener(QBankSelectTutorshipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        activity.requestCourses();
    }
}
