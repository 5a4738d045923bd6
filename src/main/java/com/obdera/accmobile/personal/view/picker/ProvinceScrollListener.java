/*
 * When the province wheel of a ProvinceView changes, redraws it around its current item so the
 * highlight and the owner's ProvinceResult follow the selection.
 */
package com.obdera.accmobile.personal.view.picker;

import com.obdera.accmobile.personal.view.wheel.OnWheelChangedListener;
import com.obdera.accmobile.personal.view.wheel.WheelView;

/**
 * 省滚动监听
 */

class ProvinceScrollListener implements OnWheelChangedListener {

    final ProvinceView owner;

    ProvinceScrollListener(ProvinceView provinceView) {
        this.owner = provinceView;
    }

    @Override
    public void onWheelChanged(WheelView wheel, int oldValue, int newValue) {
        owner.updateProvince(owner.yearWheel.getCurrentItem());
    }


}
