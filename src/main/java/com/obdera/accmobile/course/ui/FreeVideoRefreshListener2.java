/*
 * Reports each tap to EventTracker, then asks the FreeVideoActivity to close its year popup
 * through dismissYearPopup.
 */
package com.obdera.accmobile.course.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/** 关闭年份弹窗 */
class FreeVideoRefreshListener2 implements View.OnClickListener {
    final FreeVideoActivity activity;

    FreeVideoRefreshListener2(FreeVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.dismissYearPopup();
    }
}
