/*
 * Holds display settings for the month pager: title and weekday formats, background resources,
 * typefaces, a selectable flag and three colors. The colors are resolved from fixed color
 * resources when the object is built; CalendarPagerAdapter then reads these public fields while
 * building each page.
 */
package com.obdera.accmobile.daytest.calendar.extra;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;

import com.obdera.accmobile.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

/*
 * 日历显示配置参数
 */
public class CalendarConfig {
	private Resources resources;

	/**
	 * Resolved color value, not a resource id; callers may overwrite it after construction.
	 */
	public int titleColor;

	public int dayColor;

	public int outsideColor;

	// 标题日期格式，如yyyy年MM月
	public DateFormat dateFormat = new SimpleDateFormat("yyyy年MM月");

	// 周天标签格式，如EEE
	public DateFormat weekdayFormat = new SimpleDateFormat("EEE");

	// 选中日期背景
	public int selectedBackgroundRes = R.drawable.activity_calendar_finished;

	// 今日日期背景
	public int todayBackgroundRes = R.drawable.calendar_today_bg;

	// 日期是否可选择
	public boolean selectable = true;

	// 日期字体
	public Typeface dayTypeface = null;

	// 日期标题字体
	public Typeface titleTypeface = null;

	// 配置标题颜色
	private int titleColorRes = R.color.calendar_title;
	// 配置日期颜色
	private int dayColorRes = R.color.calendar_text;
	// 配置非当前月日期颜色
	private int outsideColorRes = R.color.calendar_text;

	/**
	 * Each color is read once here, so later changes to the private resource-id fields would not
	 * reach the public color fields.
	 */
	public CalendarConfig(Context context) {
		resources = context.getResources();
		titleColor = resources.getColor(titleColorRes);
		dayColor = resources.getColor(dayColorRes);
		outsideColor = resources.getColor(outsideColorRes);
	}
}
