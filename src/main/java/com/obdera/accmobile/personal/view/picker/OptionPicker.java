package com.obdera.accmobile.personal.view.picker;

import android.content.Context;
import android.view.View;

import com.obdera.accmobile.personal.bean.Province;
import com.obdera.accmobile.personal.view.wheel.ListWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * One-wheel picker over a list of options (provinces, or any values wrapped in Province): the
 * first wheel of DatePickerView shows the options, the other two are hidden.
 */
public class OptionPicker extends DatePickerView {

    private final List<Province> options;

    /**
     * The option picked: its position in the list and its text.
     */
    public static class SelectedOption {
        public int position;
        public String value;

        public SelectedOption(int position, String value) {
            this.position = position;
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }
    }

    public OptionPicker(Context context, List<Province> options) {
        super(context);
        this.options = options != null ? options : new ArrayList<Province>();
        yearWheel.setCyclic(false);
        yearWheel.setViewAdapter(new ListWheelAdapter<>(context, this.options));
        yearWheel.setCurrentItem(0);
        monthWheel.setVisibility(View.GONE);
        dayWheel.setVisibility(View.GONE);
    }

    /**
     * The wheels are filled in the constructor, once the options are known.
     */
    @Override
    protected void setup(Context context) {
    }

    /**
     * The option the wheel stands on; null when there are none.
     */
    public SelectedOption getSelected() {
        int position = yearWheel.getCurrentItem();
        if (position < 0 || position >= options.size()) {
            return null;
        }
        return new SelectedOption(position, options.get(position).getProvinceName());
    }
}
