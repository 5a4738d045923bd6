package com.obdera.accmobile.daytest.calendar.extra;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.daytest.calendar.MonthView;
import com.obdera.framework.util.UiUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Month pager widget with a title and previous/next buttons that marks days from three
 * caller-supplied lists of right, wrong and signed dates. A DefaultDayStateResolver reads those
 * lists by reference, and each cell's index comes from that resolver when a CalendarPagerAdapter
 * builds its page. Most setters rebuild the adapter through setupPager, which also resets the
 * pager to currentPosition; setSignCals only notifies the adapter.
 */
public class CalendarView extends LinearLayout {

	protected int monthOffset;

	TextView titleView;

	ViewPager pager;

	ImageView prevButton;
	ImageView nextButton;

	private CalendarPagerAdapter adapter;

	private CalendarConfig config;

	/**
	 * These three lists are read live by DefaultDayStateResolver when cells are built, so changes
	 * show only after the pages are rebuilt or refreshed.
	 */
	ArrayList<Calendar> rightCals = new ArrayList<Calendar>();

	ArrayList<Calendar> wrongCals = new ArrayList<Calendar>();

	ArrayList<Calendar> signCals = new ArrayList<Calendar>();

	private int count = 1;// 默认显示1个月

	private MonthView.DateSelectListener monthListener;

	/**
	 * Created during field initialisation with this view, before any constructor body runs
	 * initViews and setupPager.
	 */
	private DateIndexProvider dayStateResolver = new DefaultDayStateResolver(this);

	ViewPager.OnPageChangeListener pageChangeListener;

	private boolean displayOnly = false;// 显示模式，不可点击

	/**
	 * 已选定的pager位置
	 */
	int currentPosition;

	OnMonthSelectListener monthSelectListener;

	public CalendarView(Context context) {
		super(context);
		initViews();
	}

	public CalendarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public CalendarView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	private void initViews() {
		View root = View.inflate(getContext(), R.layout.calendar_vp_month_title, this);
		prevButton = (ImageView) root.findViewById(R.id.prevButton);
		UiUtil.expandTouchArea(prevButton, 20, 20, 100, 100);
		prevButton.setImageResource(R.drawable.y);
		nextButton = (ImageView) root.findViewById(R.id.nextButton);
		UiUtil.expandTouchArea(nextButton, 20, 20, 100, 100);
		nextButton.setImageResource(R.drawable.n);
		titleView = (TextView) root.findViewById(R.id.calendarTitle);
		// Must be set before setupPager, which moves the pager to this position.
		currentPosition = count - 1;
		pager = (ViewPager) root.findViewById(R.id.calendarPager);
		setupPager();

		// The initial title always shows the current month, in a format separate from
		// config.dateFormat.
		monthOffset = 0;
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.MONTH, monthOffset);
		Date date = calendar.getTime();
		DateFormat format = new SimpleDateFormat("yyyy年 MM月");
		String monthAndYearValue = format.format(date);
		titleView.setText(monthAndYearValue);

		prevButton.setOnClickListener(new PrevMonthClickListener(this));
		nextButton.setOnClickListener(new NextMonthClickListener(this));

	}

	/**
	 * Replaces the adapter with a new one, so a new CalendarModel is built and all pages are
	 * rebuilt. During construction config and monthListener are still null, so the default config
	 * is used and no listener is attached.
	 */
	private void setupPager() {
		adapter = null;
		adapter = new CalendarPagerAdapter(getContext(), config, dayStateResolver, count, monthListener);
		adapter.setDisplayOnly(displayOnly);
		pager.setAdapter(adapter);
		// Every rebuild jumps back to currentPosition.
		pager.setCurrentItem(currentPosition);
		pager.setOnPageChangeListener(new CalendarPageChangeListener(this));
	}

	public void clearRightCals() {
		rightCals.clear();
		setupPager();
	}

	public void addRightCals(List<Calendar> rightCals) {
		this.rightCals.addAll(rightCals);
		setupPager();
	}

	public void clearWrongCals() {
		wrongCals.clear();
		setupPager();
	}

	public void addSignCals(List<Calendar> signCals) {
		this.signCals.addAll(signCals);
		setupPager();
	}

	/**
	 * Unlike the other setters this keeps the current adapter and page; notifyDataSetChanged plus
	 * POSITION_NONE rebuilds the visible pages.
	 */
	public void setSignCals(List<Calendar> signCals) {
		if (this.adapter != null) {
			this.signCals.clear();
			this.signCals.addAll(signCals);
			this.adapter.notifyDataSetChanged();
		}
	}

	public void addWrongCals(List<Calendar> WrongCals) {
		this.wrongCals.addAll(WrongCals);
		setupPager();
	}

	public ArrayList<Calendar> getRightCals() {
		return rightCals;
	}

	public ArrayList<Calendar> getSignCals() {
		return signCals;
	}

	public ArrayList<Calendar> getWrongCals() {
		return wrongCals;
	}

	public void setCalendarParam(CalendarConfig config) {
		this.config = config;
		setupPager();
	}

	/**
	 * Also resets currentPosition, so the pager lands on the current month again.
	 */
	public void setCount(int count) {
		this.count = count;
		currentPosition = this.count - 1;
		setupPager();
	}

	/**
	 * Only stored; it is applied the next time setupPager runs.
	 */
	public void setDisplayOnly(boolean displayOnly) {
		this.displayOnly = displayOnly;
	}

	public void setListener(MonthView.DateSelectListener listener) {
		monthListener = listener;
		setupPager();
	}

	public void setOnMonthSeclect(OnMonthSelectListener onMonthSeclect) {
		this.monthSelectListener = onMonthSeclect;
	}

	/**
	 * Only stored here; the pager's own listener is the CalendarPageChangeListener set in
	 * setupPager.
	 */
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		this.pageChangeListener = listener;
	}

	public void setTitleTextColor(int color) {
		titleView.setTextColor(color);
		invalidate();
	}

	public interface OnMonthSelectListener {
		public void onDateSelected(Calendar sCalendar);
	}

}
