package com.obdera.accmobile.course.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/** 「完成」确认选择后关闭选择器 */
class ListEditDoneListener implements View.OnClickListener {
    final ListEditViewInitializer parent;

    ListEditDoneListener(ListEditViewInitializer parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        // returnData() runs before dismiss(), the same order as ManageDoneListener, but on datePicker.
        parent.activity.datePicker.returnData();
        parent.activity.datePicker.dismiss();
    }
}
