package com.obdera.accmobile.daytest.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Day number of a calendar cell. The cell sets the day's flags and calls refreshDrawableState;
 * the flags show through the platform states, so a state-list background or colour follows them:
 * highlighted as checked, today as activated, a day outside the month or not selectable as
 * disabled, and a day inside a selected range as selected.
 */
public class CalendarCellTextView extends TextView {

    public boolean isSelectable = true;
    public boolean isCurrentMonth = true;
    public boolean isToday;
    public boolean isHighlighted;
    public MonthCellDescriptor.RangeState rangeState = MonthCellDescriptor.RangeState.NONE;

    public CalendarCellTextView(Context context) {
        super(context);
    }

    public CalendarCellTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CalendarCellTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        int[] state = super.onCreateDrawableState(extraSpace + 3);
        int[] extra = new int[3];
        int n = 0;
        if (isHighlighted) {
            extra[n++] = android.R.attr.state_checked;
        }
        if (isToday) {
            extra[n++] = android.R.attr.state_activated;
        }
        if (rangeState != null && rangeState != MonthCellDescriptor.RangeState.NONE) {
            extra[n++] = android.R.attr.state_selected;
        }
        if (!isSelectable || !isCurrentMonth) {
            // Drop the enabled state so the day shows greyed; the entries after it move up, as a
            // zero ends a state set.
            int j = 0;
            for (int i = 0; i < state.length; i++) {
                if (state[i] != android.R.attr.state_enabled) {
                    state[j++] = state[i];
                }
            }
            while (j < state.length) {
                state[j++] = 0;
            }
        }
        if (n > 0) {
            int[] some = new int[n];
            System.arraycopy(extra, 0, some, 0, n);
            mergeDrawableStates(state, some);
        }
        return state;
    }
}
