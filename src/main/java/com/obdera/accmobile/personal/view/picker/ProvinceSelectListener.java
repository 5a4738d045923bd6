/*
 * While the province wheel scrolls, selects the reported province and resets the city and area
 * wheels to the first entries of that province.
 */
package com.obdera.accmobile.personal.view.picker;

import com.obdera.accmobile.personal.view.wheel.OnWheelScrolledListener;
import com.obdera.accmobile.personal.view.wheel.WheelView;

/**
 * 省滚动监听
 */

class ProvinceSelectListener implements OnWheelScrolledListener {

    final SelectDialogView owner;

    ProvinceSelectListener(SelectDialogView provinceView) {
        this.owner = provinceView;
    }

    @Override
    public void onWheelScrolled(WheelView wheel, int currentItemindex) {
        try {
            owner.updateProvince(currentItemindex);
            owner.updateCities(SelectDialogView.provinces.get(currentItemindex).getCitys(), 0);
            // Any failure is printed, and the wheels updated before it keep their new state. This
            // happens, for example, when the province has no cities or its first city has no
            // areas.
            owner.updateAreas(SelectDialogView.provinces.get(currentItemindex).getCitys().get(0).getArea(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
