package com.obdera.accmobile.daytest.calendar;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.accmobile.daytest.calendar.extra.MarkedCalendarDay;
import com.obdera.accmobile.daytest.calendar.extra.MyCalendarCellView;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * One month of the daily-practice calendar: a row of weekday names, then a row of seven day cells
 * per week. A tap on a day of the month goes to the {@link DateSelectListener}, unless the month
 * is display-only or not selectable.
 */
public class MonthView extends LinearLayout implements View.OnClickListener {

    /** Told which day the user tapped. */
    public interface DateSelectListener {
        void onDaySelected(MonthCellDescriptor cell);
    }

    private DateSelectListener listener;
    private DateFormat weekdayFormat;
    private Calendar today;
    private int titleColor;
    private int selectedBackgroundRes;
    private int todayBackgroundRes;
    private int dayColor;
    private int outsideColor;
    private boolean selectable;
    private boolean displayOnly;

    public MonthView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    /**
     * A month view with the given look; parent may be null (the view is added by its caller).
     * today gives the first day of the week of the weekday row.
     */
    public static MonthView create(ViewGroup parent, LayoutInflater inflater, DateFormat weekdayFormat,
                                   DateSelectListener listener, Calendar today, int titleColor,
                                   int selectedBackgroundRes, int todayBackgroundRes, int dayColor,
                                   boolean selectable, int outsideColor) {
        Context context = parent != null ? parent.getContext() : inflater.getContext();
        MonthView view = new MonthView(context);
        view.listener = listener;
        view.weekdayFormat = weekdayFormat;
        view.today = today;
        view.titleColor = titleColor;
        view.selectedBackgroundRes = selectedBackgroundRes;
        view.todayBackgroundRes = todayBackgroundRes;
        view.dayColor = dayColor;
        view.selectable = selectable;
        view.outsideColor = outsideColor;
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /** Shows the month's weeks; cells holds seven days a week, from the first day of the week. */
    public void init(MonthDescriptor month, List<List<MonthCellDescriptor>> cells, boolean displayOnly,
                     Typeface dayTypeface, Typeface titleTypeface) {
        this.displayOnly = displayOnly;
        removeAllViews();
        addView(weekdayRow(titleTypeface));
        for (List<MonthCellDescriptor> week : cells) {
            LinearLayout row = new LinearLayout(getContext());
            row.setOrientation(HORIZONTAL);
            for (MonthCellDescriptor cell : week) {
                row.addView(dayCell(cell, dayTypeface),
                        new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    private View weekdayRow(Typeface typeface) {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        Calendar day = Calendar.getInstance();
        if (today != null) {
            day.setTime(today.getTime());
        }
        int firstDayOfWeek = day.getFirstDayOfWeek();
        for (int c = 0; c < 7; c++) {
            day.set(Calendar.DAY_OF_WEEK, firstDayOfWeek + c > 7 ? firstDayOfWeek + c - 7 : firstDayOfWeek + c);
            TextView name = new TextView(getContext());
            name.setGravity(Gravity.CENTER);
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            name.setTextColor(titleColor);
            if (typeface != null) {
                name.setTypeface(typeface);
            }
            name.setText(weekdayFormat == null ? "" : weekdayFormat.format(day.getTime()));
            row.addView(name, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        return row;
    }

    private View dayCell(MonthCellDescriptor cell, Typeface typeface) {
        MyCalendarCellView view = new MyCalendarCellView(getContext());
        view.setText(String.valueOf(cell.getValue()));
        view.setTextColor(cell.isCurrentMonth() ? dayColor : outsideColor);
        if (typeface != null) {
            view.setTypeface(typeface);
        }
        view.setCurrentMonth(cell.isCurrentMonth());
        view.setSelectable(cell.isSelectable());
        view.setToday(cell.isToday());
        view.setRangeState(cell.getRangeState());
        if (cell.isSelected()) {
            view.setBackgroundResource(selectedBackgroundRes);
        }
        if (cell.isCurrentMonth() && isSameDay(cell.getDate(), new Date())) {
            view.showTodayMarker();
            view.setBackgroundResource(todayBackgroundRes);
        }
        view.updateDateState(cell instanceof MarkedCalendarDay ? ((MarkedCalendarDay) cell).getIndex() : -1,
                cell.getDate());
        view.setTag(cell);
        view.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        MonthCellDescriptor cell = (MonthCellDescriptor) v.getTag();
        if (displayOnly || !selectable || cell == null || !cell.isCurrentMonth()) {
            return;
        }
        if (listener != null) {
            listener.onDaySelected(cell);
        }
    }

    /** Whether the two dates fall on the same day (in the default time zone). */
    public static boolean isSameDay(Date first, Date second) {
        if (first == null || second == null) {
            return false;
        }
        Calendar a = Calendar.getInstance();
        a.setTime(first);
        Calendar b = Calendar.getInstance();
        b.setTime(second);
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
