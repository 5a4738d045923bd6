/*
 * Closes the sign-in web activity when its end button is tapped, first recording the click with
 * EventTracker.
 */
package com.obdera.accmobile.home.activities;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 * 签到页 结束按钮 点击事件监听器
 */
class SignInFinishClickListener implements View.OnClickListener {

    private final SignInWebActivity activity;

    SignInFinishClickListener(SignInWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);

        activity.finish();
    }
}
