/*
 * Millisecond lengths of time units, each derived from the one before.
 */
package com.rentefen.core.util;

public interface MillisecondConstant {
	public static final int HALFSECOND = 500;
	public static final int SECOND = 1000;
	public static final int MINUTE = 60 * SECOND;
	public static final int HOUR = 60 * MINUTE;
	public static final int DAY = 24 * HOUR;
	public static final int WEEK = 7 * DAY;
	/**
	 * YEAR must be long: 31,536,000,000 exceeds int range. It ignores leap days.
	 */
	public static final long YEAR = 365L * DAY;
}
