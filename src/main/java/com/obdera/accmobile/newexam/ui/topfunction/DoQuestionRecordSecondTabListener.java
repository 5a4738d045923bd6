/*
 * Second-tab handler: logs the click, then moves the pager to page 1, the OffLineRecordFragment
 * added second in initFragments.
 */
package com.obdera.accmobile.newexam.ui.topfunction;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class DoQuestionRecordSecondTabListener implements View.OnClickListener {

    final DoQuestionRecordActivity activity;

    DoQuestionRecordSecondTabListener(DoQuestionRecordActivity doQuestionRecordActivity) {
        this.activity = doQuestionRecordActivity;
    }

    /**
     * 监听回调
     *
     * @param v 控件
     */
    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.viewPager.setCurrentItem(1);
    }
}
