/*
 * A value tied to a calendar point on a time line.
 */
package com.obdera.accmobile.report.bean;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class TimePoint {

	public Calendar cal;
	
	public double value;
	
	@Override
	public boolean equals(Object o) {
		if( o == null ){
			return false;
		}
		if( ! (o instanceof TimePoint)){
			return false;
		}
		TimePoint p = (TimePoint) o;
		return this.cal.compareTo(p.cal)==0;
	}

	@Override
	public int hashCode() {
		// Points equal under equals share one instant and so one formatted day, giving matching
		// hashes; different times on one day also share a hash.
		return new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime()).hashCode();
	}
	
}
