/*
 * While the city wheel scrolls, rebuilds it at the reported index and then resets the area wheel
 * to the first area of whichever city is now selected.
 */
package com.obdera.accmobile.personal.view.picker;

import com.obdera.accmobile.personal.view.wheel.OnWheelScrolledListener;
import com.obdera.accmobile.personal.view.wheel.WheelView;

class CityItemListener implements OnWheelScrolledListener {

    final SelectDialogView owner;

    CityItemListener(SelectDialogView provinceView) {
        this.owner = provinceView;
    }

    @Override
    public void onWheelScrolled(WheelView wheel, int currentItemindex) {
        try {
            owner.updateCities(owner.cities, currentItemindex);
            // The index is read back from the wheel after updateCities has set it, so the area
            // list belongs to the highlighted city.
            owner.updateAreas(owner.cities.get(owner.monthWheel.getCurrentItem()).getArea(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
