/* Stand-in for Android-PickerView (com.bigkoo.pickerview): the date and time picker. */
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.listener.CustomListener;

import java.util.Calendar;
import java.util.Date;

/**
 * Date picker; confirming reports the date it was set to (today when none), kept within the range.
 */
public class TimePickerView extends BasePickerView {

    /** Told the date picked. */
    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private final Builder builder;

    TimePickerView(Builder builder) {
        super(builder.context, builder.layoutRes, builder.customListener);
        this.builder = builder;
    }

    @Override
    public void returnData() {
        if (builder.listener == null) {
            return;
        }
        Calendar date = builder.date != null ? (Calendar) builder.date.clone() : Calendar.getInstance();
        if (builder.startDate != null && date.before(builder.startDate)) {
            date = (Calendar) builder.startDate.clone();
        }
        if (builder.endDate != null && date.after(builder.endDate)) {
            date = (Calendar) builder.endDate.clone();
        }
        builder.listener.onTimeSelect(date.getTime(), contentView);
    }

    public static class Builder {
        final Context context;
        final OnTimeSelectListener listener;
        Calendar date;
        Calendar startDate;
        Calendar endDate;
        int layoutRes;
        CustomListener customListener;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public Builder setLayoutRes(int layoutRes, CustomListener customListener) {
            this.layoutRes = layoutRes;
            this.customListener = customListener;
            return this;
        }

        /** Which of year, month, day, hour, minute, second show; the stand-in shows none. */
        public Builder setType(boolean[] type) {
            return this;
        }

        public Builder isCenterLabel(boolean isCenterLabel) {
            return this;
        }

        public Builder setDividerColor(int color) {
            return this;
        }

        public Builder setContentSize(int size) {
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

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
