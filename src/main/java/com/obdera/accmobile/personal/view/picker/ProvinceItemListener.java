/*
 * While the province wheel of a ProvinceView scrolls, redraws it with the reported index
 * highlighted and records that province in the owner's result.
 */
package com.obdera.accmobile.personal.view.picker;

import com.obdera.accmobile.personal.view.wheel.OnWheelScrolledListener;
import com.obdera.accmobile.personal.view.wheel.WheelView;

/**
 * 省滚动监听
 */

class ProvinceItemListener implements OnWheelScrolledListener {

    final ProvinceView owner;

    ProvinceItemListener(ProvinceView provinceView) {
        this.owner = provinceView;
    }

    @Override
    public void onWheelScrolled(WheelView wheel, int currentItemindex) {
        owner.updateProvince(currentItemindex);
    }


}
