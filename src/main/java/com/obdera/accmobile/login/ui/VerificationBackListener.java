/*
 * Click handler for the back button of the code-entry screen. It records the click, sends a
 * back-click statistic naming that page, and closes the activity.
 */
package com.obdera.accmobile.login.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.home.utils.EventStatistics;

class VerificationBackListener implements View.OnClickListener {

    final LoginVerificationAct activity;

    VerificationBackListener(LoginVerificationAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        EventStatistics.trackBackClick("输入验证码页");
        activity.finish();
    }
}
