/*
 * When the province wheel changes, has the AreaPicker owner show the province at the wheel's
 * current index and reset its city wheel to index 0 of that province's cities.
 */
package com.obdera.accmobile.personal.view.picker;

import com.obdera.accmobile.personal.view.wheel.OnWheelChangedListener;
import com.obdera.accmobile.personal.view.wheel.WheelView;

/**
 * 省滚动监听
 */

class NestedProvinceListener implements OnWheelChangedListener {
    final AreaPicker owner;

    NestedProvinceListener(AreaPicker provinceView) {
        this.owner = provinceView;
    }

    @Override
    public void onWheelChanged(WheelView wheel, int oldValue, int newValue) {
        owner.showProvince(owner.yearWheel.getCurrentItem());
        owner.updateCities(AreaPicker.provinces.get(owner.yearWheel.getCurrentItem()).getCitys(), 0);
    }
}
