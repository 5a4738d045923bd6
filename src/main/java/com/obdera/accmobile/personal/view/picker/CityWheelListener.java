package com.obdera.accmobile.personal.view.picker;

import com.obdera.accmobile.personal.view.wheel.OnWheelScrollListener;
import com.obdera.accmobile.personal.view.wheel.WheelView;

class CityWheelListener implements OnWheelScrollListener {
    final AreaPicker picker;

    CityWheelListener(AreaPicker areaPicker) {
        picker = areaPicker;
    }

    /**
     * After a scroll ends, make the city at index currentItem the highlighted item and the current
     * selection.
     */
    @Override
    public void onWheelScrolled(WheelView wheel, int currentItem) {
        picker.updateCities(picker.cities, currentItem);
    }
}
