package com.obdera.accmobile.daytest.calendar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.Date;

/**
 * One day of a {@link MonthView}: the day number with the flags the month gives it (today, in the
 * month, selectable, highlighted, range) and the mark of the day's practice state.
 */
public abstract class CalendarCellView extends FrameLayout {

    public CalendarCellView(Context context) {
        super(context);
    }

    public CalendarCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CalendarCellView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Shows the mark of today. */
    public abstract void showTodayMarker();

    /** Shows the day's state: -1 none, 0 wrong, 1 right, 2 signed. */
    public abstract void updateDateState(int state, Date date);

    public abstract CharSequence getText();

    public abstract void setCurrentMonth(boolean isCurrentMonth);

    public abstract void setHighlighted(boolean isHighlighted);

    public abstract void setRangeState(MonthCellDescriptor.RangeState rangeState);

    public abstract void setSelectable(boolean isSelectable);

    public abstract void setText(CharSequence text);

    public abstract void setTextColor(int color);

    public abstract void setTextColor(ColorStateList color);

    public abstract void setToday(boolean isToday);

    public abstract void setTypeface(Typeface tf);
}
