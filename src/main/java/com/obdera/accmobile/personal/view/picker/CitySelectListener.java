/*
 * When the city wheel's value changes, redraws the city wheel around its current item and resets
 * the area wheel to index 0 of that city's areas.
 */
package com.obdera.accmobile.personal.view.picker;

import com.obdera.accmobile.personal.view.wheel.OnWheelChangedListener;
import com.obdera.accmobile.personal.view.wheel.WheelView;

/**
 * 市滚动监听
 */

class CitySelectListener implements OnWheelChangedListener {
    final SelectDialogView owner;

    CitySelectListener(SelectDialogView provinceView) {
        this.owner = provinceView;
    }

    @Override
    public void onWheelChanged(WheelView wheel, int oldValue, int newValue) {
        try {
            owner.updateCities(owner.cities, owner.monthWheel.getCurrentItem());
            // If the city list is empty or the index is past its end, get throws and the catch
            // below only prints it, leaving the area wheel unchanged.
            owner.updateAreas(owner.cities.get(owner.monthWheel.getCurrentItem()).getArea(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
