/*
 * A list of dated points that can be appended to, searched by exact instant and sorted by
 * ascending date.
 */
package com.obdera.accmobile.report.bean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TimeLine {

	public List<TimePoint> points = new ArrayList<TimePoint>();
	
	public void addPoint(TimePoint point){
		points.add(point);
	}
	
	/**
	 * Matches only when a point's calendar is at the same millisecond as cal, so a different time
	 * on the same day does not count.
	 */
	public boolean contains(Calendar cal){
		for( TimePoint point : points){
			if(point.cal.compareTo(cal)==0){
				return true;
			}
		}
		return false;
	}
	
	public void sort(){
		Collections.sort(points, new Comparator<TimePoint>() {

			@Override
			public int compare(TimePoint point1, TimePoint point2) {
				return point1.cal.compareTo(point2.cal);
			}
		});
	}
}
