/*
 * Integer codes for time units; the values equal the matching java.util.Calendar field constants.
 */
package com.rentefen.core.tradinghours;

import java.io.Serializable;

public interface OfficeHoursIntervalType extends Serializable {
	
	/**
	 * TradingHourUtility has no branch for YEAR or MONTH, so these codes give an interval of 0
	 * there.
	 */
	public static final int YEAR = 1;
	public static final int MONTH = 2;
	public static final int WEEK = 3;
	public static final int DAY = 5;
	public static final int HOUR = 11;
	public static final int MINUTE = 12;
	public static final int SECOND = 13;
	public static final int MILLISECOND = 14;
}
