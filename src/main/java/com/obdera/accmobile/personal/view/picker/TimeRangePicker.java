package com.obdera.accmobile.personal.view.picker;

import android.content.Context;
import android.view.View;

import com.obdera.accmobile.personal.view.wheel.ListWheelAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Picker of a span of months (from one year and month to another): the first wheel of
 * DatePickerView shows the start month, the second the end month, the third is hidden. Both
 * offer the months from {@link #YEARS_BACK} years ago to {@link #YEARS_AHEAD} years ahead and
 * start on the current month.
 */
public class TimeRangePicker extends DatePickerView {

    private static final int YEARS_BACK = 60;
    private static final int YEARS_AHEAD = 10;

    private final List<YearMonth> months = new ArrayList<>();

    /**
     * The span picked. The start is never after the end.
     */
    public static class TimeRange {
        public int startYear;
        public int startMonth;
        public int endYear;
        public int endMonth;

        public TimeRange(int startYear, int startMonth, int endYear, int endMonth) {
            this.startYear = startYear;
            this.startMonth = startMonth;
            this.endYear = endYear;
            this.endMonth = endMonth;
        }

        /** For example "2019年3月-2021年6月". */
        @Override
        public String toString() {
            return startYear + "年" + startMonth + "月-" + endYear + "年" + endMonth + "月";
        }
    }

    /** One month of one year, as a wheel shows it. */
    static class YearMonth {
        final int year;
        final int month;

        YearMonth(int year, int month) {
            this.year = year;
            this.month = month;
        }

        @Override
        public String toString() {
            return year + "年" + month + "月";
        }
    }

    public TimeRangePicker(Context context) {
        super(context);
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        int currentMonth = calendar.get(Calendar.MONTH) + 1;
        int current = 0;
        for (int year = currentYear - YEARS_BACK; year <= currentYear + YEARS_AHEAD; year++) {
            for (int month = 1; month <= 12; month++) {
                if (year == currentYear && month == currentMonth) {
                    current = months.size();
                }
                months.add(new YearMonth(year, month));
            }
        }
        yearWheel.setCyclic(false);
        yearWheel.setViewAdapter(new ListWheelAdapter<>(context, months));
        yearWheel.setCurrentItem(current);
        monthWheel.setCyclic(false);
        monthWheel.setViewAdapter(new ListWheelAdapter<>(context, months));
        monthWheel.setCurrentItem(current);
        dayWheel.setVisibility(View.GONE);
    }

    /**
     * The wheels are filled in the constructor, once the months are known.
     */
    @Override
    protected void setup(Context context) {
    }

    /**
     * The span the wheels stand on; when the end wheel is before the start wheel the two are
     * swapped.
     */
    public TimeRange getSelected() {
        int startIndex = Math.max(0, Math.min(yearWheel.getCurrentItem(), months.size() - 1));
        int endIndex = Math.max(0, Math.min(monthWheel.getCurrentItem(), months.size() - 1));
        YearMonth start = months.get(Math.min(startIndex, endIndex));
        YearMonth end = months.get(Math.max(startIndex, endIndex));
        return new TimeRange(start.year, start.month, end.year, end.month);
    }
}
