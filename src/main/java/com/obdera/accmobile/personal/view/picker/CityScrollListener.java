/*
 * When the city wheel's value changes, passes that wheel's current item to updateCities, which
 * moves the highlight and updates the city name and id in the selection.
 */
package com.obdera.accmobile.personal.view.picker;

import com.obdera.accmobile.personal.view.wheel.OnWheelChangedListener;
import com.obdera.accmobile.personal.view.wheel.WheelView;

class CityScrollListener implements OnWheelChangedListener {
    final AreaPicker picker;

    CityScrollListener(AreaPicker areaPicker) {
        picker = areaPicker;
    }

    @Override
    public void onWheelChanged(WheelView wheel, int oldValue, int newValue) {
        picker.updateCities(picker.cities, picker.dayWheel.getCurrentItem());
    }
}
