/*
 * Reuses the date picker's three wheels as a province and city picker: the month wheel is hidden,
 * the year wheel lists provinces and the day wheel lists cities. setup hands a
 * ProvinceLoadCallback2 to ProvinceLoader, and on success the callback stores the list in the
 * static provinces field and calls setupWheels. setupWheels selects the first province and its
 * first city and attaches the wheel listeners. ProvinceWheelListener and the city listeners then
 * call back into showProvince and updateCities, which rebuild the adapters and write names and ids
 * into the Selection2 returned by getSelection.
 */
package com.obdera.accmobile.personal.view.picker;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdera.accmobile.personal.bean.City;
import com.obdera.accmobile.personal.bean.Province;
import com.obdera.accmobile.personal.util.ProvinceLoader;
import com.obdera.accmobile.personal.view.wheel.ListWheelAdapter;

import java.util.List;

/**
 * 地址选择器
 */
public class AreaPicker extends DatePickerView {

    /**
     * Static, so every AreaPicker instance shares one loaded list, and each successful load
     * replaces it for all of them.
     */
    static List<Province> provinces;
    /**
     * Cities of the province now shown; the city listeners pass this list back into updateCities.
     */
    List<City> cities;
    /**
     * Created lazily by the first showProvince or updateCities call that gets this far, so
     * getSelection returns null until then.
     */
    Selection2 selection;

    public AreaPicker(Context context) {
        super(context);
        // GONE hides the month wheel and frees its space, leaving only the province and city
        // wheels; the city wheel is also made non-wrapping.
        int i = View.GONE;
        monthWheel.setVisibility(i);
        dayWheel.setCyclic(false);
    }

    /**
     * A null or empty list is ignored, which keeps the previous cities and selection. Any
     * exception, such as index being out of range, is printed and swallowed.
     */
    void updateCities(List<City> list, int index) {
        if (list != null && !list.isEmpty()) {

            try {
                // Stored before the adapter is built, so cities already holds the new list even if
                // a later step throws.
                cities = list;
                // A fresh adapter on every call is what moves the highlight, since each adapter
                // marks only the index it was built with.
                WheelItemAdapter<City> adapter = new WheelItemAdapter<City>(context, list, index);
                dayWheel.setViewAdapter(adapter);
                dayWheel.setCurrentItem(index, true);
                if (selection == null) {
                    selection = new Selection2();
                }
                selection.cityName = adapter.getItemText(index).toString();
                selection.cityId = list.get(index).getCityID();
                selection.toString();
            } catch (Exception exception) {
                exception.printStackTrace();

            }
        }
    }

    /**
     * Counterpart of updateCities for the province wheel, reading the static list. It does not
     * touch the city wheel, so setupWheels and ProvinceWheelListener follow it with an
     * updateCities call.
     */
    final void showProvince(int index) {
        List<Province> list = provinces;
        if (list != null && !list.isEmpty()) {
            try {
                WheelItemAdapter<Province> wheelItemAdapter = new WheelItemAdapter<Province>(context, list, index);
                yearWheel.setViewAdapter(wheelItemAdapter);
                yearWheel.setCurrentItem(index, true);
                if (selection == null)
                    selection = new Selection2();
                selection.provinceName = wheelItemAdapter.getItemText(index).toString();
                selection.provinceId = list.get(index).getProvinceID();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * provinces must hold at least one element, because element 0 is read here directly. Both
     * wheels get a listener for value changes and one for scroll end.
     */
    final void setupWheels() {
        showProvince(0);
        yearWheel.addChangingListener(new NestedProvinceListener(this));
        yearWheel.addScrollingListener(new ProvinceWheelListener(this));
        updateCities(provinces.get(0).getCitys(), 0);
        dayWheel.addChangingListener(new CityScrollListener(this));
        dayWheel.addScrollingListener(new CityWheelListener(this));
    }

    @Override
    protected void setup(Context context) {
        // The wheels are filled only when the callback's onSuccess calls setupWheels; on failure
        // they stay empty.
        ProvinceLoader loader = new ProvinceLoader(new ProvinceLoadCallback2(this, context), context);
        loader.loadProvinces();
    }

    /**
     * Returns the shared object that later wheel moves keep changing, so a caller's reference
     * reflects the current choice.
     */
    public Selection2 getSelection() {
        return selection;
    }

    class WheelItemAdapter<T> extends ListWheelAdapter<T> {
        /**
         * Index of the row being built; getView sets it and configureTextView reads it.
         */
        int itemIndex;
        int selectedIndex;

        public WheelItemAdapter(Context context, List<T> list, int index) {
            super(context, list);
            selectedIndex = index;
            // Opaque grey.
            setItemTextColor(0xffacacac);
            setItemTextGravity(Gravity.CENTER);
        }

        @Override
        public View getView(int index, View view, ViewGroup parent) {
            // Set before delegating, so that configureTextView, when it runs while this row is
            // built, compares the right index.
            itemIndex = index;
            return super.getView(index, view, parent);
        }

        @Override
        protected void configureTextView(TextView textView) {
            super.configureTextView(textView);
            if (itemIndex == selectedIndex) {
                // Only the row at selectedIndex turns black; every other row keeps the grey set in
                // the constructor.
                textView.setTextColor(0xff000000);
            }
            textView.setTypeface(Typeface.SANS_SERIF);
        }

    }

    public static class Selection2 {

        public int provinceId;
        public int cityId;
        /**
         * Names start empty, so toString gives "" rather than "nullnull" before anything is
         * selected.
         */
        public String provinceName = "";
        public String cityName = "";

        @Override
        public String toString() {
            // No separator is added: province "A" with city "B" gives "AB".
            return (new StringBuilder()).append(provinceName).append(cityName).toString();
        }
    }

}
