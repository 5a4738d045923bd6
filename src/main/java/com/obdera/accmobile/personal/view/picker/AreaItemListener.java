/*
 * Keeps the area wheel of a SelectDialogView in step while it scrolls: it rebuilds that wheel from
 * the owner's current area list, highlighting and selecting the index the scroll reports.
 */
package com.obdera.accmobile.personal.view.picker;

import com.obdera.accmobile.personal.view.wheel.OnWheelScrolledListener;
import com.obdera.accmobile.personal.view.wheel.WheelView;

/**
 * 县滚动监听
 */

class AreaItemListener implements OnWheelScrolledListener {

    final SelectDialogView owner;

    AreaItemListener(SelectDialogView provinceView) {
        this.owner = provinceView;
    }

    @Override
    public void onWheelScrolled(WheelView wheel, int currentItemindex) {
        try {
            owner.updateAreas(owner.areas, currentItemindex);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
