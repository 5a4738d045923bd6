/*
 * Holds two weekly listening time lines, the user's and others'. check normalizes both: it creates
 * empty lines where missing, adds zero-valued points for absent steps, sorts by date, and keeps
 * only the last seven points.
 */
package com.obdera.accmobile.report.bean;

import android.util.Log;

import com.obdera.accmobile.report.util.CalendarUtils;
import com.obdera.accmobile.report.util.TimeLineUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class WeekListenLineInfo extends SdkBean{
	
	public TimeLine myTimeLine;
	public TimeLine otherTimeLine;
	
	private static final String TAG = "WeekListenLineInfo";

	/**
	 * 补全缺失的时间点，只保留最近的7个
	 */
	private void checkLine(TimeLine line){
		if(line == null){
			line = new TimeLine();
		}
		List<TimePoint> points = line.points;
		if(points!=null){
			TimeLineUtils.sortPoints(points);
		}
		
		Calendar today = CalendarUtils.getToday();
		// Walks back from today in seven steps of seven days: today, today minus 7, and so on to
		// today minus 42. It adds a zero point wherever the line lacks that exact instant.
		for(int day=0; day<7;day++){
			if(!line.contains(today)){
				TimePoint p = new TimePoint();
				p.cal = (Calendar) today.clone();
				p.value = 0;
				line.addPoint(p);
				Log.v(TAG, "不包含日期:"+new SimpleDateFormat("yyyy-MM-dd").format(today.getTime()));
			}else{
				Log.v(TAG, "包含日期:"+new SimpleDateFormat("yyyy-MM-dd").format(today.getTime()));
			}
			today.add(Calendar.DAY_OF_MONTH, -7);
		}
		line.sort();
		// After the ascending sort the newest points sit at the end, so keeping the last seven
		// keeps the most recent ones; the kept list is a subList view of the old one.
		if(line.points.size()>7){
			List<TimePoint> sub = line.points;
			line.points = sub.subList( sub.size() - 7 , line.points.size());
		}
	}
	
	/**
	 * Call this before reading the lines; null lines are replaced with empty ones before each is
	 * normalized.
	 */
	public void check(){
		if(myTimeLine == null){
			myTimeLine =  new TimeLine();
		}
		if(otherTimeLine == null ){
			otherTimeLine = new TimeLine();
		}
		checkLine(myTimeLine);
		checkLine(otherTimeLine);
	}

}
