/*
 * Closes StudyTabFragment's play-history panel when its cover is clicked. It logs the click and an
 * analytics event, hides historyLayout, clears showHistory and passes the close label to
 * disableHistoryLayout.
 */
package com.obdera.accmobile.coursecware;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class CoverClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        com.obdera.accmobile.analytics.EventTracker.trackAppEvent("点击-我的学习-我的课程-播放记录-关闭");
        fragment.historyLayout.setVisibility(View.GONE);
        fragment.showHistory = false;
        fragment.disableHistoryLayout("关闭");
    }

    final StudyTabFragment fragment;

    CoverClickListener(StudyTabFragment fragment) {
        this.fragment = fragment;
    }
}
