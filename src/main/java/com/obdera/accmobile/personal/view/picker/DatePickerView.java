/*
 * Builds a three-wheel year, month and day picker from an inflated layout and keeps a DateResult
 * in step with what the wheels show. The constructor finds the wheels and labels, then calls the
 * overridable setup, which fills each wheel with an adapter, selects today's month and day and
 * year index 100, and attaches the listener objects. Each update method swaps in a fresh adapter
 * that highlights the chosen index, moves the wheel there and copies the adapter's label into the
 * matching DateResult field, so the result holds display labels rather than numbers. Subclasses
 * reuse the three wheels for other kinds of list.
 */
package com.obdera.accmobile.personal.view.picker;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.personal.view.wheel.ArrayWheelAdapter;
import com.obdera.accmobile.personal.view.wheel.NumericWheelAdapter;
import com.obdera.accmobile.personal.view.wheel.OnWheelChangedListener;
import com.obdera.accmobile.personal.view.wheel.WheelView;
import com.obdera.accmobile.report.util.EmptyChecker;
import com.obdera.framework.widget.ExpandableViewHolder;

import java.util.Calendar;

public class DatePickerView extends ExpandableViewHolder<Object, Object> {

    protected Context context;
    protected WheelView monthWheel;
    protected WheelView yearWheel;
    protected WheelView dayWheel;
    protected TextView headerLabel;
    protected TextView footerLabel;
    /**
     * Holds the labels exactly as the adapters render them, unit suffix included; DateResult
     * strips one trailing character when it converts them.
     */
    DateResult result = new DateResult();
    /**
     * Index i is the month whose Calendar.MONTH value is i (January is 0), so a month wheel index
     * can be passed straight to Calendar.MONTH.
     */
    String[] monthNames = new String[]{"1月", "2月", "3月", "4月", "5月", "6月", "7月", "8月",
            "9月", "10月", "11月", "12月"};
    /**
     * Upper bound used to clamp the month index in getMaxDay before it reaches Calendar.
     */
    int maxMonthIndex = 11;
    //月滚动监听
    OnWheelChangedListener monthChangeListener = new MonthScrollListener(this);
    //日滚动监听
    OnWheelChangedListener dayChangeListener = new DayScrollListener(this);
    //年滚动监听
    OnWheelChangedListener yearChangeListener = new YearScrollListener(this);
    String tag = "DatePickerHolder";

    public DatePickerView(Context context) {
        super(View.inflate(context, R.layout.wheel_view, null));
        this.context = context;

        monthWheel = itemView.findViewById(R.id.month);
        yearWheel = itemView.findViewById(R.id.year);
        dayWheel = itemView.findViewById(R.id.day);
        headerLabel = itemView.findViewById(R.id.header);
        footerLabel = itemView.findViewById(R.id.footer);

        monthWheel.setDrawShadows(false);
        yearWheel.setDrawShadows(false);
        dayWheel.setDrawShadows(false);
        // Month and day wrap around when scrolled past either end; the year wheel stops at its
        // ends.
        monthWheel.setCyclic(true);
        dayWheel.setCyclic(true);
        addLayoutListener();
        // setup runs inside this constructor, so a subclass override runs before that subclass's
        // field initializers and constructor body.
        setup(context);
    }

    //获取指定年月的天数
    /** The picker's whole view, to put in a dialog. */
    public View getContentView() {
        return itemView;
    }

    /** The label above the wheels, which cancels the picking. */
    public View getCancelView() {
        return headerLabel;
    }

    /** The label below the wheels, which confirms the picking. */
    public View getConfirmView() {
        return footerLabel;
    }

    /** The number of days of the month the year and month wheels show. */
    int getMaxDay() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Year wheel index i stands for the current year minus 120 plus i, so index 100 is twenty
        // years before the current year.
        int currentYear = year - 120 + yearWheel.getCurrentItem();
        calendar.set(Calendar.YEAR, currentYear);
        int currentMonth = Math.max(0, Math.min(monthWheel.getCurrentItem(), maxMonthIndex));
        // The day is set to 1 before the month. Otherwise, on the 31st, choosing a 30-day month or
        // February would roll the calendar into the next month and the maximum would be that
        // month's.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.MONTH, currentMonth);
        // Returns 28 to 31, for example 29 for February of a leap year.
        return calendar.getActualMaximum(Calendar.DATE);
    }

    private void addLayoutListener() {
        yearWheel.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutHeightListener(this));
    }

    /**
     * 更新日的显示
     *
     * @param defaultIndex 选中的index
     */
    void updateDays(int defaultIndex) {
        int maxDay = getMaxDay();
        DayAdapter mDayAdapter = new DayLabelAdapterC(this, context,
                1, maxDay, defaultIndex);
        dayWheel.setViewAdapter(mDayAdapter);
        dayWheel.setCurrentItem(defaultIndex, true);
        result.day = mDayAdapter.getItemText(defaultIndex).toString();
        result.toString();
    }

    /**
     * 更新日的显示
     *
     * @param defaultIndex 选中的index
     * @param maxDay       最大可到多少号
     */
    void updateDaysUpTo(int defaultIndex, int maxDay) {
        DayAdapter mDayAdapter = new DayLabelAdapter(this, context,
                1, maxDay, defaultIndex);
        dayWheel.setViewAdapter(mDayAdapter);
        dayWheel.setCurrentItem(defaultIndex, true);
        result.day = mDayAdapter.getItemText(defaultIndex).toString();
        result.toString();
    }

    /**
     * Sets the starting state: the month wheel shows the current month, the year wheel shows index
     * 100, and the day wheel shows today's day. Each wheel also gets a change listener and a
     * second listener object.
     */
    protected void setup(Context context) {
        DayAdapter mDayAdapter;
        Calendar calendar = Calendar.getInstance();
        int currMonth = calendar.get(Calendar.MONTH);
        monthWheel.setViewAdapter(new MonthAdapter(context, monthNames, currMonth));
        monthWheel.setCurrentItem(currMonth);
        monthWheel.addListener(monthChangeListener);
        monthWheel.addListener(new MonthWheelListener(this));
        result.month = monthNames[currMonth];

        int year = calendar.get(Calendar.YEAR);
        int firstItem = year - 120;
        DayAdapter mYearAdapter = new YearLabelAdapterB(this, context, firstItem, year, 100);
        yearWheel.setViewAdapter(mYearAdapter);
        yearWheel.setCurrentItem(100);
        yearWheel.addListener(yearChangeListener);
        yearWheel.addListener(new YearWheelListener(this));
        // Year index 100 gives, by the formula in getMaxDay, the current year minus 20.
        result.year = mYearAdapter.getItemText(100).toString();

        int currYear = calendar.get(Calendar.YEAR);
        int year2 = currYear - 120 + yearWheel.getCurrentItem();
        calendar.set(Calendar.YEAR, year2);
        calendar.set(Calendar.MONTH, monthWheel.getCurrentItem());
        int maxDay = calendar.getActualMaximum(Calendar.DATE);
        // The calendar still holds today's day of the month, and wheel indices start at 0, so the
        // 15th becomes index 14.
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH) - 1;
        mDayAdapter = new DayLabelAdapterB(this, context,
                1, maxDay, currentDay);
        dayWheel.setViewAdapter(mDayAdapter);
        dayWheel.setCurrentItem(currentDay);
        dayWheel.addListener(dayChangeListener);
        dayWheel.addListener(new DayWheelListener(this));
        result.day = mDayAdapter.getItemText(currentDay).toString();
        result.toString();
    }

    public TextView getHeaderLabel() {
        return headerLabel;
    }

    /**
     * 更新月份名称
     *
     * @param currentItemindex 当前显示的月份
     */
    void updateMonths(int currentItemindex) {
        int splitPos = Math.max(0, Math.min(currentItemindex, monthNames.length - 1));
        monthWheel.setViewAdapter(new MonthAdapter(context, monthNames, splitPos));
        monthWheel.setCurrentItem(splitPos, true);
        result.month = monthNames[splitPos];
    }

    /**
     * 更新月份名称
     *
     * @param currentItemindex 当前显示的月份
     * @param totalMonth       当前可显示的月份数目
     */
    void updateMonthsUpTo(int currentItemindex, int totalMonth) {
        if (totalMonth == 0) {
            return;
        }
        if (totalMonth > 12) {
            totalMonth = 12;
        }
        int size = totalMonth;
        String[] monthUpTo = new String[size];
        for (int i = 0; i < size; i++) {
            monthUpTo[i] = monthNames[i];
        }
        int splitPos = Math.max(0, Math.min(currentItemindex, monthUpTo.length - 1));
        monthWheel.setViewAdapter(new MonthAdapter(context, monthUpTo, splitPos));
        monthWheel.setCurrentItem(splitPos, true);
        result.month = monthUpTo[splitPos];

    }

    public TextView getFooterLabel() {
        return footerLabel;
    }

    /**
     * 更新年份号码
     *
     * @param defaultIndex 当前显示的年份
     */
    void updateYears(int defaultIndex) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int firstItem = year - 120;
        DayAdapter mYearAdapter = new YearLabelAdapter(this, context, firstItem, year, defaultIndex);
        yearWheel.setViewAdapter(mYearAdapter);
        yearWheel.setCurrentItem(defaultIndex, true);
        result.year = mYearAdapter.getItemText(defaultIndex).toString();
    }

    public DateResult getResult() {
        return result;
    }

    /**
     * Holds the selected year, month and day as displayed labels, each expected to end in a
     * one-character unit. It converts them to numbers or to a dashed date string.
     */
    public static class DateResult {
        public String year = "";
        public String month = "";
        public String day = "";

        /**
         * Prefixes two zeros and keeps the last two characters: "5" gives "05", "12" gives "12",
         * and an empty string gives "00".
         */
        private String padTwoDigits(String timeStr) {
            timeStr = "00" + timeStr;
            try {
                if (!EmptyChecker.isEmpty(timeStr) && timeStr.length() > 2) {
                    timeStr = timeStr.substring(timeStr.length() - 2);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return timeStr;
        }

        /**
         * Removes the unit character, so "10月" gives "10". It returns null for an empty or
         * one-character label.
         */
        private String dropLastChar(String label) {
            String result = null;
            try {
                if (!EmptyChecker.isEmpty(label) && label.length() > 1) {
                    result = label.substring(0, label.length() - 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        /**
         * Parses the label without its unit, so "3月" gives 3. It returns 0 when the label is empty
         * or too short, or when the rest is not a number.
         */
        private int parseToInt(String label) {
            int result = 0;
            try {
                label = dropLastChar(label);
                if (!EmptyChecker.isEmpty(label)) {
                    result = Integer.valueOf(label);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        public int getMonth() {
            return parseToInt(this.month);
        }

        public int getYear() {
            return parseToInt(this.year);
        }

        /**
         * Produces year-month-day with month and day padded to two digits. For example, month "3月"
         * and a day label "7" plus one unit character give "…-03-07".
         */
        @Override
        public String toString() {
            String year = dropLastChar(this.year);
            String month = padTwoDigits(dropLastChar(this.month));
            String day = padTwoDigits(dropLastChar(this.day));
            return year + "-" + month + "-" + day;
        }
    }

    /**
     * Draws month names in grey and the selected one in black, using the inherited selectedIndex.
     */
    private class MonthAdapter extends ArrayWheelAdapter<String> {

        int currIndx;

        public MonthAdapter(Context context, String[] monthLabels, int selectIndex) {
            super(context, monthLabels);
            this.selectedIndex = selectIndex;
            setTextColor(0xFFACACAC);
            setGravity(Gravity.CENTER);
        }

        @Override
        public View getView(int index, View cachedView, ViewGroup parent) {
            // configureTextView compares this index with the selection, so highlighting relies on
            // super.getView configuring the text view for the same item it was just given.
            currIndx = index;
            return super.getView(index, cachedView, parent);
        }

        @Override
        protected void configureTextView(TextView view) {
            super.configureTextView(view);
            if (currIndx == selectedIndex) {
                view.setTextColor(0xFF000000);
            }
            view.setTypeface(Typeface.SANS_SERIF);
        }
    }

    /**
     * Numeric wheel adapter with the same grey and black highlighting as MonthAdapter. Its labels
     * are the number followed by the unit suffix.
     */
    class DayAdapter extends NumericWheelAdapter {

        int currIndex;
        int selectIndex;

        public DayAdapter(Context context, int minValue, int maxValue, int selectIndex) {
            super(context, minValue, maxValue);
            this.selectIndex = selectIndex;
            setTextColor(0xFFACACAC);
            setGravity(Gravity.CENTER);
        }

        @Override
        public View getView(int index, View cachedView, ViewGroup parent) {
            currIndex = index;
            return super.getView(index, cachedView, parent);
        }

        // 单位后缀由子类提供
        public CharSequence getUnitSuffix() {
            // getItemText appends whatever this returns. The base version raises a
            // NullPointerException, so only a subclass that overrides it can produce labels.
            throw null;
        }

        @Override
        public CharSequence getItemText(int index) {
            CharSequence charSequence = super.getItemText(index);
            CharSequence unit = this.getUnitSuffix();
            return String.valueOf(charSequence) + unit;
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
}
