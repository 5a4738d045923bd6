/*
 * Runnable that moves a CalendarPickerView to a fixed list position and logs it, so a scroll can
 * be posted and run later.
 */
package com.obdera.accmobile.daytest.calendar;

/** Scrolls the calendar view to a given position. */
class ScrollRunnable implements Runnable {
    final CalendarPickerView pickerView;
    final int             position;
    final boolean         smoothScroll;

    ScrollRunnable(CalendarPickerView pickerView, int position, boolean smoothScroll) {
        this.pickerView = pickerView;
        this.position = position;
        this.smoothScroll = smoothScroll;
    }

    @Override
    public void run() {
        CalendarLog.logFormat("Scrolling to position %d", position);
        // The flag chosen at construction decides between the animated smoothScrollToPosition and
        // an immediate setSelection.
        if (smoothScroll) {
            pickerView.smoothScrollToPosition(position);
        } else {
            pickerView.setSelection(position);
        }
    }
}
