/*
 * Calendar cell that inflates its own layout and forwards text, color, typeface, background and
 * state flags to an inner CalendarCellTextView. updateDateState turns the day's state index into a
 * text color or a visible range marker, and showTodayMarker reveals the today marker.
 */
package com.obdera.accmobile.daytest.calendar.extra;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.daytest.calendar.CalendarCellTextView;
import com.obdera.accmobile.daytest.calendar.CalendarCellView;
import com.obdera.accmobile.daytest.calendar.MonthCellDescriptor;
import com.obdera.accmobile.daytest.calendar.MonthView;

import java.util.Date;

public class MyCalendarCellView extends CalendarCellView {

	private CalendarCellTextView textView;

	private ImageView todayMarker, rangeMarker;

	public MyCalendarCellView(Context context) {
		super(context);
		initViews();
	}

	public MyCalendarCellView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public MyCalendarCellView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	private void initViews() {
		// Inflated with this as parent, so the child views are attached here.
		View view = View.inflate(getContext(), R.layout.calendar_cell_content, this);
		textView = (CalendarCellTextView) view.findViewById(R.id.day_text);
		todayMarker = (ImageView) view.findViewById(R.id.day_marker);
		rangeMarker = (ImageView) view.findViewById(R.id.day_range_back);
	}

	@Override
	public void showTodayMarker() {
		if (todayMarker != null) {
			todayMarker.setVisibility(VISIBLE);
		}
	}

	@Override
	public void updateDateState(int state, Date date) {
		// Hidden on every call so a cell does not keep the marker from an earlier state.
		rangeMarker.setVisibility(GONE);
		// Only swaps the marker image; showTodayMarker controls whether it is visible.
		if (MonthView.isSameDay(date, new Date())) {
			todayMarker.setImageResource(R.drawable.activity_calendar_today);
		}

		// -1: no state, 0: wrong, 1: right, 2: signed
		switch (state) {
		case -1:
			break;
		case 0:
			textView.setTextColor(getResources().getColor(R.color.color_fff65465));
			break;
		case 2:
			rangeMarker.setVisibility(VISIBLE);
			break;
		case 1:
			textView.setTextColor(getResources().getColor(R.color.color_ff8ed8de));
			break;
		}
	}

	@Override
	public CharSequence getText() {
		return textView.getText();
	}

	/**
	 * Redirected to the text view, so the background sits behind the text rather than on this
	 * container.
	 */
	@Override
	public void setBackgroundResource(int resId) {
		textView.setBackgroundResource(resId);
	}

	@Override
	public void setCurrentMonth(boolean isCurrentMonth) {
		// Each flag setter is followed by refreshDrawableState so the text view recomputes its
		// drawable state from the new flag.
		textView.isCurrentMonth = isCurrentMonth;
		textView.refreshDrawableState();
	}

	@Override
	public void setHighlighted(boolean isHighlighted) {
		textView.isHighlighted = isHighlighted;
		textView.refreshDrawableState();
	}

	@Override
	public void setRangeState(MonthCellDescriptor.RangeState rangeState) {
		textView.rangeState = rangeState;
		textView.refreshDrawableState();
	}

	@Override
	public void setSelectable(boolean isSelectable) {
		textView.isSelectable = isSelectable;
		textView.refreshDrawableState();
	}

	@Override
	public void setText(CharSequence text) {
		textView.setText(text);
	}

	@Override
	public void setTextColor(int color) {
		textView.setTextColor(color);
	}

	@Override
	public void setTextColor(ColorStateList color) {
		textView.setTextColor(color);
	}

	@Override
	public void setToday(boolean isToday) {
		textView.isToday = isToday;
		textView.refreshDrawableState();
	}

	@Override
	public void setTypeface(Typeface tf) {
		textView.setTypeface(tf);
	}

}
