/*
 * Measures the distance between two calendars as a whole count of one unit chosen by an
 * OfficeHoursIntervalType code.
 */
package com.rentefen.core.tradinghours.util;

import com.rentefen.core.tradinghours.OfficeHoursIntervalType;
import com.rentefen.core.util.MillisecondConstant;

import java.util.Calendar;

public class TradingHourUtility {
	
	/**
	 * Divides the millisecond difference and truncates toward zero: 09:00 to 10:30 gives 90 for
	 * MINUTE but 1 for HOUR. An end before the begin gives a negative result. YEAR, MONTH or any
	 * unknown code returns 0.
	 */
	public static long getDateTimeInterval(Calendar begin, Calendar end, int type){
		long interval = 0;
		if(type == OfficeHoursIntervalType.MILLISECOND){
			// The difference is a long and the int divisors widen to long, so long spans don't
			// overflow.
			interval = end.getTimeInMillis() - begin.getTimeInMillis();
		}else if(type == OfficeHoursIntervalType.SECOND){
			interval = (end.getTimeInMillis() - begin.getTimeInMillis()) / MillisecondConstant.SECOND;
		}else if(type == OfficeHoursIntervalType.MINUTE){
			interval = (end.getTimeInMillis() - begin.getTimeInMillis()) / MillisecondConstant.MINUTE;
		}else if(type == OfficeHoursIntervalType.HOUR){
			interval = (end.getTimeInMillis() - begin.getTimeInMillis()) / MillisecondConstant.HOUR;
		}else if(type == OfficeHoursIntervalType.DAY){
			interval = (end.getTimeInMillis() - begin.getTimeInMillis()) / MillisecondConstant.DAY;
		}else if(type == OfficeHoursIntervalType.WEEK){
			interval = (end.getTimeInMillis() - begin.getTimeInMillis()) / MillisecondConstant.WEEK;
		}
		return interval;
	}
}
