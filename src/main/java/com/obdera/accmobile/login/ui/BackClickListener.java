/*
 * Click handler that records the click with EventTracker, then sends the binding screen back to
 * the previous login step.
 */
package com.obdera.accmobile.login.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class BackClickListener implements View.OnClickListener {

    final LoginBindingActivity activity;

    BackClickListener(LoginBindingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        activity.backToPrevious();//绑定页返回上一级登录注册
    }
}
