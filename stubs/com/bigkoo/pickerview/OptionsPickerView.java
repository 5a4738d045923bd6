/* Stand-in for Android-PickerView (com.bigkoo.pickerview): the options picker. */
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.listener.CustomListener;

import java.util.ArrayList;
import java.util.List;

/**
 * One-column options picker; confirming reports the option it was set to (the first when none).
 */
public class OptionsPickerView<T> extends BasePickerView {

    /** Told the positions picked in the three columns; only the first is used here. */
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private final Builder builder;
    private List<T> options = new ArrayList<>();
    private int selected;

    OptionsPickerView(Builder builder) {
        super(builder.context, builder.layoutRes, builder.customListener);
        this.builder = builder;
    }

    public void setPicker(List<T> options) {
        this.options = options != null ? options : new ArrayList<T>();
    }

    public void setSelectOptions(int option1) {
        this.selected = option1;
    }

    @Override
    public void returnData() {
        if (builder.listener == null || options.isEmpty()) {
            return;
        }
        int option = Math.max(0, Math.min(selected, options.size() - 1));
        builder.listener.onOptionsSelect(option, 0, 0, contentView);
    }

    public static class Builder {
        final Context context;
        final OnOptionsSelectListener listener;
        int layoutRes;
        CustomListener customListener;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setLayoutRes(int layoutRes, CustomListener customListener) {
            this.layoutRes = layoutRes;
            this.customListener = customListener;
            return this;
        }

        public Builder setContentTextSize(int size) {
            return this;
        }

        public Builder setDividerColor(int color) {
            return this;
        }

        public Builder setTextColorCenter(int color) {
            return this;
        }

        public Builder setTextColorOut(int color) {
            return this;
        }

        public Builder setLineSpacingMultiplier(float multiplier) {
            return this;
        }

        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<>(this);
        }
    }
}
