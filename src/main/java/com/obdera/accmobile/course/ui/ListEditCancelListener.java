/*
 * Wired by ListEditViewInitializer to the cancel button of the date picker's layout, it reaches
 * the activity's datePicker through that initializer. It reports the tap to EventTracker before
 * closing the picker.
 */
package com.obdera.accmobile.course.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/** 「取消」直接关闭选择器 */
class ListEditCancelListener implements View.OnClickListener {
    final ListEditViewInitializer parent;

    ListEditCancelListener(ListEditViewInitializer parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        // Only dismiss() is called; ListEditDoneListener calls returnData() first.
        parent.activity.datePicker.dismiss();
    }
}
