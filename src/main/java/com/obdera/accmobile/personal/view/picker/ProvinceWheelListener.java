package com.obdera.accmobile.personal.view.picker;

import com.obdera.accmobile.personal.bean.Province;
import com.obdera.accmobile.personal.view.wheel.OnWheelScrollListener;
import com.obdera.accmobile.personal.view.wheel.WheelView;

/**
 * 地址选择器-->省的滑动监听
 */
class ProvinceWheelListener implements OnWheelScrollListener {
    final AreaPicker picker;

    ProvinceWheelListener(AreaPicker areaPicker) {
        picker = areaPicker;
    }

    /**
     * When the province wheel stops, show that province and reset the city wheel to the first city
     * of its list.
     */
    @Override
    public void onWheelScrolled(WheelView wheel, int currentItem) {
        picker.showProvince(currentItem);
        // Reads the shared static list, so currentItem must be a valid index into it.
        Province province = AreaPicker.provinces.get(currentItem);
        picker.updateCities(province.getCitys(), 0);
    }
}
