/*
 * MonthCellDescriptor cell that also carries an int index, passed in through the constructor along
 * with all of the base cell's fields and read back with getIndex; it cannot change afterwards.
 */
package com.obdera.accmobile.daytest.calendar.extra;

import com.obdera.accmobile.daytest.calendar.MonthCellDescriptor;

import java.util.Date;

public class MarkedCalendarDay extends MonthCellDescriptor {
    private int index;
    
    public MarkedCalendarDay(Date date, boolean isCurrentMonth, boolean isToday, boolean isSelectable,
            boolean isSelected, boolean isHighlighted, int value, RangeState rangeState, int index) {
        super(date, isCurrentMonth, isToday, isSelectable, isSelected, isHighlighted, value, rangeState);
        this.index = index;
    }
    
    public int getIndex() {
        return index;
    }
}
