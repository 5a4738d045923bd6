/*
 * Turns the date picker into a single-wheel province chooser. It hides the month and day wheels
 * and reuses the year wheel, filled from the list passed in. Two listeners redraw that wheel
 * whenever it changes or scrolls, and updateProvince copies the chosen name and id into a
 * ProvinceResult.
 */
package com.obdera.accmobile.personal.view.picker;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdera.accmobile.personal.bean.Province;
import com.obdera.accmobile.personal.view.wheel.ListWheelAdapter;

import java.util.List;

public class ProvinceView extends DatePickerView {

    private List<Province> provinces;
    ProvinceResult provinceResult;

    public ProvinceView(Context context, List<Province> provinces) {
        // The base constructor calls the empty setup override below, so no date adapters or date
        // listeners are attached.
        super(context);
        this.provinces = provinces;
        monthWheel.setVisibility(View.GONE);
        dayWheel.setVisibility(View.GONE);
        dayWheel.setCyclic(false);
        // Must run after provinces is assigned, because updateProvince does nothing while the list
        // is null.
        initialize();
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
            //省
            ProvinceAdapter<Province> proAdapter = new ProvinceAdapter<>(context, provinces, defaultIndex);
            yearWheel.setViewAdapter(proAdapter);
            yearWheel.setCurrentItem(defaultIndex, true);
            // The result is created on the first successful update, so getProvinceResult returns
            // null until then.
            if (provinceResult == null) {
                provinceResult = new ProvinceResult();
            }
            provinceResult.provinceName = proAdapter.getItemText(defaultIndex).toString();
            provinceResult.provinceId = provinces.get(defaultIndex).getProvinceID();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initialize() {
        //省列表
        updateProvince(0);
        yearWheel.addListener(new ProvinceScrollListener(this));
        yearWheel.addListener(new ProvinceItemListener(this));
    }

    @Override
    protected void setup(Context context) {
    }

    public ProvinceResult getProvinceResult() {
        return provinceResult;
    }

    /**
     * List adapter for the province wheel, drawn grey with the selected entry in black, in the
     * same way as the date adapters.
     */
    class ProvinceAdapter<T> extends ListWheelAdapter<T> {

        int currIndex;
        int selectIndex;

        public ProvinceAdapter(Context context, List<T> provinces, int currentIndex) {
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
     * Holds the chosen province id and name. cityName is included in toString but is not set by
     * ProvinceView.
     */
    public static class ProvinceResult {
        public int provinceId;
        public String provinceName = "";
        public String cityName = "";

        @Override
        public String toString() {
            return provinceName + cityName;
        }
    }
}
