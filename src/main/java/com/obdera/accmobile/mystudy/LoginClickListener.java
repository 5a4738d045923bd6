/*
 * Tap handler for the login prompt in SubjectItemHolder: it records the click and an analytics
 * event, then starts login.
 */
package com.obdera.accmobile.mystudy;

import android.view.View;

import com.obdera.accmobile.login.LoginUtils;
import com.obdera.accmobile.app.allcatch.track.ClickTracker;

class LoginClickListener implements View.OnClickListener {
    final SubjectItemHolder holder;

    final View view;

    LoginClickListener(SubjectItemHolder holder, View view) {
        this.holder = holder;
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        com.obdera.accmobile.analytics.EventTracker.trackAppEvent("点击-我的学习-立即登录");
        // Uses the stored item view's context, not the clicked view passed in.
        LoginUtils.startLogin(this.view.getContext());
    }
}
