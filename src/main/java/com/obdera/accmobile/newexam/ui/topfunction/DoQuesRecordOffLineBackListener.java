/*
 * Back button handler for the offline record screen: logs the click with EventTracker, then
 * finishes DoQuesRecordOffLineActivity.
 */
package com.obdera.accmobile.newexam.ui.topfunction;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 * 离线做题记录-回退
 *
 */
 class DoQuesRecordOffLineBackListener implements View.OnClickListener {

    final DoQuesRecordOffLineActivity activity;

    DoQuesRecordOffLineBackListener(DoQuesRecordOffLineActivity doQuesRecordOffLineActivity) {
        this.activity = doQuesRecordOffLineActivity;
    }

    /**
     * 监听回调
     *
     * @param v 控件
     */
    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.finish();
    }
}
