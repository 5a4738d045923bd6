/*
 * Turns the three date wheels into a province, city and area cascade. Instead of filling the date
 * wheels, setup starts loading provinces; the load callback stores them in a static list and calls
 * initialize, which selects the first entry at each level and attaches two listeners to each
 * wheel. The update methods each redraw one wheel, remember its list for the listeners, and copy
 * the chosen name and id into a shared SelectItem. A change at a higher level always resets the
 * levels below it to index 0.
 */
package com.obdera.accmobile.personal.view.picker;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdera.accmobile.personal.bean.Area;
import com.obdera.accmobile.personal.bean.City;
import com.obdera.accmobile.personal.bean.Province;
import com.obdera.accmobile.personal.util.ProvinceLoader;
import com.obdera.accmobile.personal.view.wheel.ListWheelAdapter;

import java.util.List;

public class SelectDialogView extends DatePickerView {

    /**
     * Shared by all instances and written by ProvinceLoadCallback. It stays null until a load
     * succeeds, and the update methods skip or catch that case.
     */
    static List<Province> provinces;
    /**
     * The list the city wheel currently shows, kept so the city listeners can redraw it and look
     * up the selected city's areas.
     */
    List<City> cities;
    /**
     * The list the area wheel currently shows, reused by the area listeners.
     */
    List<Area> areas;
    /**
     * Created on the first successful update of any level, so it is null until a province list has
     * loaded.
     */
    SelectItem result2;

    public SelectDialogView(Context context) {
        super(context);
        // These run after the super constructor, where setup has already started the province
        // load.
        monthWheel.setCyclic(false);
        dayWheel.setCyclic(false);
    }

    /**
     * 更新三级级联
     *
     * @param defaultIndex 选中的index
     */
    void updateAreas(List<Area> areas, int defaultIndex) {
        if (areas != null && !areas.isEmpty()) {
            try {
                this.areas = areas;
                AddressAdapter<Area> areaAdapter = new AddressAdapter<>(context, areas, defaultIndex);
                dayWheel.setViewAdapter(areaAdapter);
                dayWheel.setCurrentItem(defaultIndex, true);
                if (result2 == null) {
                    result2 = new SelectItem();
                }
                result2.areaName = areaAdapter.getItemText(defaultIndex).toString();
                result2.areaId = areas.get(defaultIndex).getAreaID();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 更新二级级联
     *
     * @param defaultIndex 选中的index
     */
    void updateCities(List<City> cities, int defaultIndex) {
        if (cities != null && !cities.isEmpty()) {
            try {
                this.cities = cities;
                AddressAdapter<City> cityAadapter = new AddressAdapter<>(context, cities, defaultIndex);
                monthWheel.setViewAdapter(cityAadapter);
                monthWheel.setCurrentItem(defaultIndex, true);
                if (result2 == null) {
                    result2 = new SelectItem();
                }
                result2.cityName = cityAadapter.getItemText(defaultIndex).toString();
                result2.cityId = cities.get(defaultIndex).getCityID();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 更新省的显示
     *
     * @param defaultIndex 选中的index
     */
    final void updateProvince(int defaultIndex) {
        if (provinces == null || provinces.isEmpty()) {
            return;
        }
        try {
            AddressAdapter<Province> proAdapter = new AddressAdapter<>(context, provinces, defaultIndex);
            yearWheel.setViewAdapter(proAdapter);
            yearWheel.setCurrentItem(defaultIndex, true);
            if (result2 == null) {
                result2 = new SelectItem();
            }
            result2.provinceName = proAdapter.getItemText(defaultIndex).toString();
            result2.provinceId = provinces.get(defaultIndex).getProvinceID();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the levels in order, province then city then area, because each lower list comes from
     * the entry selected above it. Each call adds another pair of listeners to every wheel, so
     * calling it twice makes each change run both pairs twice.
     */
    final void initialize() {
        //省列表
        updateProvince(0);
        //省滚动监听
        yearWheel.addListener(new ProvinceChangeListener(this));
        yearWheel.addListener(new ProvinceSelectListener(this));

        //市列表
        try {
            // get(0) throws if the first province has no cities; the catch keeps listener setup
            // going.
            updateCities(provinces.get(0).getCitys(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //市滚动监听
        monthWheel.addListener(new CitySelectListener(this));
        monthWheel.addListener(new CityItemListener(this));

        //县
        try {
            // Fails in the same way if the first city has no areas.
            updateAreas(provinces.get(0).getCitys().get(0).getArea(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //县滚动监听
        dayWheel.addListener(new AreaScrollListener(this));
        dayWheel.addListener(new AreaItemListener(this));
    }

    /**
     * Replaces the date setup and runs from DatePickerView's constructor. The wheels stay empty
     * until the loader's callback calls initialize.
     */
    @Override
    protected void setup(Context context) {
        //加载省
        ProvinceLoader provinceLoader = new ProvinceLoader(new ProvinceLoadCallback(this, context),
                context);
        provinceLoader.loadProvinces();
    }

    /** Same as {@link #getSelectItem()}. */
    public SelectItem getSelectedItem() {
        return getSelectItem();
    }

    /**
     * Returns null until some update has succeeded.
     */
    public SelectItem getSelectItem() {
        return result2;
    }

    /**
     * List adapter for all three address levels, drawn grey with the selected entry in black.
     */
    class AddressAdapter<T> extends ListWheelAdapter<T> {

        int currIndex;
        int selectIndex;

        public AddressAdapter(Context context, List<T> provinces, int currentIndex) {
            super(context, provinces);
            this.selectIndex = currentIndex;
            setTextColor(0xFFACACAC);
            setGravity(Gravity.CENTER);
        }

        @Override
        public View getView(int index, View cachedView, ViewGroup parent) {
            currIndex = index;
            return super.getView(index, cachedView, parent);
        }

        @Override
        protected void configureTextView(TextView view) {
            super.configureTextView(view);
            if (currIndex == selectIndex) {
                view.setTextColor(0xFF000000);
            }
            view.setTypeface(Typeface.SANS_SERIF);
        }
    }

    /**
     * Ids default to 0 and names to empty strings until the matching level has been selected.
     * toString joins only the province and city names.
     */
    public static class SelectItem {
        public int provinceId;
        public String provinceName = "";
        public int cityId;
        public String cityName = "";
        public int areaId;
        public String areaName = "";

        @Override
        public String toString() {
            return provinceName + cityName;
        }
    }
}
