/*
 * Logs the click and then finishes CoureFreeWebActivity at once, with no back navigation inside
 * the page.
 */
package com.obdera.accmobile.coursefree.activity;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;

/**
 * 网页关闭按钮点击事件
 */

class CourseFreeWebCloseListener implements View.OnClickListener {

    private final CoureFreeWebActivity activity;

    CourseFreeWebCloseListener(CoureFreeWebActivity coureFreeWebActivity) {
        activity = coureFreeWebActivity;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        activity.finish();
    }
}
