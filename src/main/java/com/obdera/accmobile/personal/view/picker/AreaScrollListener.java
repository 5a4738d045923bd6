/*
 * When the area wheel's value changes, redraws it around its current item, so that entry is
 * highlighted and its name and id are copied into the owner's SelectItem.
 */
package com.obdera.accmobile.personal.view.picker;

import com.obdera.accmobile.personal.view.wheel.OnWheelChangedListener;
import com.obdera.accmobile.personal.view.wheel.WheelView;

class AreaScrollListener implements OnWheelChangedListener {
    final SelectDialogView owner;

    AreaScrollListener(SelectDialogView provinceView) {
        this.owner = provinceView;
    }

    @Override
    public void onWheelChanged(WheelView wheel, int oldValue, int newValue) {
        try {
            owner.updateAreas(owner.areas, owner.dayWheel.getCurrentItem());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
