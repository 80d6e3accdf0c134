/*
 * Checks the core utility helpers: TradingHourUtility's count of whole units between two
 * calendars, random password and numeric code generation, array type naming and property lookup
 * with a default. The two private helpers turn epoch milliseconds into Calendar arguments, so each
 * interval assertion is a single call.
 */
package com.rentefen.core.util;

import static org.junit.Assert.*;

import java.util.Calendar;

import com.rentefen.core.tradinghours.OfficeHoursIntervalType;
import com.rentefen.core.tradinghours.util.TradingHourUtility;

import org.junit.Test;

public class UtilTest {

	private static Calendar at(long millis) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(millis);
		return c;
	}

	private static long interval(long begin, long end, int type) {
		return TradingHourUtility.getDateTimeInterval(at(begin), at(end), type);
	}

	@Test
	public void intervalCountsWholeUnitsOfEachType() {
		long start = 1546300800000L;
		// Two weeks plus one of each smaller unit plus 1 ms makes every unit's count distinct:
		// 14+1 = 15 days, 15*24+1 = 361 hours, then ×60+1 for each finer unit, and the exact span
		// in milliseconds.
		long span = 2L * MillisecondConstant.WEEK + MillisecondConstant.DAY + MillisecondConstant.HOUR
				+ MillisecondConstant.MINUTE + MillisecondConstant.SECOND + 1;
		long end = start + span;
		assertEquals(2, interval(start, end, OfficeHoursIntervalType.WEEK));
		assertEquals(15, interval(start, end, OfficeHoursIntervalType.DAY));
		assertEquals(361, interval(start, end, OfficeHoursIntervalType.HOUR));
		assertEquals(361 * 60 + 1, interval(start, end, OfficeHoursIntervalType.MINUTE));
		assertEquals((361 * 60 + 1) * 60 + 1, interval(start, end, OfficeHoursIntervalType.SECOND));
		assertEquals(span, interval(start, end, OfficeHoursIntervalType.MILLISECOND));
	}

	@Test
	public void intervalTruncatesTowardZeroAndIgnoresCalendarUnits() {
		long start = 1546300800000L;
		long ninetyMinutes = 90L * MillisecondConstant.MINUTE;
		// Ninety minutes backwards counts as -1 hour, not -2, so the division truncates toward
		// zero rather than flooring.
		assertEquals(-1, interval(start, start - ninetyMinutes, OfficeHoursIntervalType.HOUR));
		long twoYears = 2 * MillisecondConstant.YEAR;
		// Year, month and any other Calendar field code are expected to give 0 even across two
		// years, so only weeks and finer units are counted.
		assertEquals(0, interval(start, start + twoYears, OfficeHoursIntervalType.YEAR));
		assertEquals(0, interval(start, start + twoYears, OfficeHoursIntervalType.MONTH));
		assertEquals(0, interval(start, start + twoYears, Calendar.DAY_OF_YEAR));
	}

	@Test
	public void generatedTextsHaveTheAskedLengthAndAlphabet() {
		// With 300 characters, the test expects at least one digit, one lower-case letter and one
		// upper-case letter to appear.
		String pass = PassGenerator.getInstance().getPassword(300);
		assertTrue(pass.matches("[0-9a-zA-Z]{300}"));
		assertTrue(pass.matches(".*[0-9].*") && pass.matches(".*[a-z].*") && pass.matches(".*[A-Z].*"));
		String code = VerifyCode.getVerifyCode(300);
		assertTrue(code.matches("[0-9]{300}") && code.contains("0") && code.contains("9"));
	}

	@Test
	public void typeNamesAndPropertiesFallBack() {
		// The expected name uses source syntax with one pair of brackets per dimension.
		assertEquals("int[][]", ClassTypeUtil.getTypeName(int[][].class));
		assertEquals("fallback", PropertyUtil.getProperty("missing.key", "fallback"));
	}
}
