/*
 * ViewPager adapter that builds one month page per position, ending at the current month. For each
 * page it computes the month from the position, asks a private CalendarModel for the cell grid,
 * and fills a new MonthView using the CalendarConfig colors, formats and typefaces. The day-state
 * resolver passed in is handed to the model, so each cell also carries that resolver's index.
 */
package com.obdera.accmobile.daytest.calendar.extra;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obdera.accmobile.daytest.calendar.MonthCellDescriptor;
import com.obdera.accmobile.daytest.calendar.MonthDescriptor;
import com.obdera.accmobile.daytest.calendar.MonthView;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CalendarPagerAdapter extends PagerAdapter {

	private LayoutInflater inflater;

	private CalendarModel model;

	private CalendarConfig config;

	private MonthView.DateSelectListener monthListener;

	/**
	 * Overwritten on every instantiateItem, so it only holds the offset of the page built most
	 * recently.
	 */
	private int monthOffset = -1;

	private int startPosition;
	private int count;

	private boolean displayOnly = false;// 不能选择日期

	public CalendarPagerAdapter(Context context, CalendarConfig config, DateIndexProvider dayStateResolver,
			int count, MonthView.DateSelectListener listener) {
		model = new CalendarModel();
		model.setDayStateResolver(dayStateResolver);
		// A null config falls back to the default resource-based settings.
		this.config = (config == null) ? new CalendarConfig(context) : config;
		inflater = LayoutInflater.from(context);
		this.count = count;
		// The last page is the current month. With count 3, positions 0, 1, 2 give month offsets
		// -2, -1, 0.
		startPosition = this.count - 1;
		this.monthListener = listener;
	}

	public void setDisplayOnly(boolean displayOnly) {
		this.displayOnly = displayOnly;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		return count;
	}

	@Override
	public int getItemPosition(Object object) {
		// Returning POSITION_NONE makes the ViewPager drop and rebuild every page on
		// notifyDataSetChanged, which is how CalendarView.setSignCals refreshes the grids.
		return POSITION_NONE;
	}

	@Override
	public View instantiateItem(ViewGroup container, int position) {
		monthOffset = position - startPosition;
		Log.v("love", String.format("mBeginIten=%d,position=%d", startPosition, position));
		Calendar calendar = Calendar.getInstance();
		// Starts from now and shifts whole months, so the day-of-month is kept or clamped;
		// buildMonthCells resets it to the 1st anyway.
		calendar.add(Calendar.MONTH, monthOffset);
		Date date = calendar.getTime();
		MonthDescriptor monthDescriptor = new MonthDescriptor(calendar.get(Calendar.MONTH),
				calendar.get(Calendar.YEAR), date, config.dateFormat.format(date));
		MonthView monthView = MonthView.create(null, inflater, config.weekdayFormat, monthListener,
				calendar, config.titleColor, config.selectedBackgroundRes, config.todayBackgroundRes,
				config.dayColor, config.selectable, config.outsideColor);
		List<List<MonthCellDescriptor>> cells = model.buildMonthCells(monthDescriptor, calendar);
		monthView.init(monthDescriptor, cells, displayOnly, config.dayTypeface, config.titleTypeface);
		container.addView(monthView);

		return monthView;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

}
