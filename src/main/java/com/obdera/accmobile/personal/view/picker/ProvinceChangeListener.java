/*
 * When the province wheel changes, redraws it around its current item, then resets the city wheel
 * to the first city of that province and the area wheel to the first area of that city, keeping
 * all three levels consistent.
 */
package com.obdera.accmobile.personal.view.picker;

import com.obdera.accmobile.personal.view.wheel.OnWheelChangedListener;
import com.obdera.accmobile.personal.view.wheel.WheelView;

/**
 * 省滚动监听
 */

class ProvinceChangeListener implements OnWheelChangedListener {
    final SelectDialogView owner;

    ProvinceChangeListener(SelectDialogView provinceView) {
        this.owner = provinceView;
    }

    @Override
    public void onWheelChanged(WheelView wheel, int oldValue, int newValue) {
        // Any failure is printed and the remaining steps are skipped. This happens, for example,
        // when provinces is still null or the province has no cities, because get throws.
        try {
            owner.updateProvince(owner.yearWheel.getCurrentItem());
            owner.updateCities(SelectDialogView.provinces.get(owner.yearWheel.getCurrentItem()).getCitys(), 0);
            // Always index 0, matching the city that updateCities has just selected.
            owner.updateAreas(SelectDialogView.provinces.get(owner.yearWheel.getCurrentItem()).getCitys().get(0)
                            .getArea(),
                    0);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
