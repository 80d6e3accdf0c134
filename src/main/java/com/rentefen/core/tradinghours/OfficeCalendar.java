/*
 * Tree node describing a working-hours calendar: its type (REGUALR or CUSTOM), whether it is the
 * default, a begin and end date kept as separate year, month and day ints, and the OfficeDayList
 * of days it owns. Days are added one at a time, emptied together, or swapped wholesale through
 * setOfficeDays, which replaces the list reference rather than copying its contents.
 */
package com.rentefen.core.tradinghours;

import com.rentefen.core.TreeNode;

public class OfficeCalendar extends TreeNode {
	
	/**
	 * Values stored in type; nothing in this class checks that type holds one of them.
	 */
	public static final int REGUALR = 0;
	
	public static final int CUSTOM = 1;

	private static final long serialVersionUID = -1808105711285379387L;

	private int type;

	private boolean isDefault = false;

	private int beginyear;

	private int beginmonth;

	private int beginday;

	private int endyear;

	private int endmonth;

	private int endday;

	/**
	 * Starts as an empty list, so addOfficeDay works before any list has been set.
	 */
	private OfficeDayList days = new OfficeDayList();

	public OfficeCalendar() {
		super();
	}

	/**
	 * Chains to the no-argument constructor first so the parent setup runs before the id is
	 * assigned.
	 */
	public OfficeCalendar(String id) {
		this();
		this.setId(id);
	}
	
	
	@Override
	public Object clone() {	
		return null;
	}
	
	
	@Override
	public int compareTo(TreeNode o) {
		return 0;
	}


	public void addOfficeDay(OfficeDay oday) {
		days.add(oday);
	}

	/**
	 * Empties the current list in place; a list passed earlier to setOfficeDays is the one
	 * emptied.
	 */
	public void clearDays() {
		this.days.removeAll();
	}

	public OfficeDayList getOfficeDays() {
		return days;
	}

	public void setOfficeDays(OfficeDayList officeDays) {
		this.days = officeDays;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getBeginDay() {
		return beginday;
	}

	public int getBeginMonth() {
		return beginmonth;
	}

	public int getBeginYear() {
		return beginyear;
	}

	public int getEndDay() {
		return endday;
	}

	public int getEndMonth() {
		return endmonth;
	}

	public int getEndYear() {
		return endyear;
	}

	public void setBeginDay(int day) {
		this.beginday = day;
	}

	public void setBeginMonth(int month) {
		this.beginmonth = month;
	}

	public void setBeginYear(int year) {
		this.beginyear = year;
	}

	public void setEndDay(int day) {
		this.endday = day;
	}

	public void setEndMonth(int month) {
		this.endmonth = month;
	}

	public void setEndYear(int year) {
		this.endyear = year;
	}

	// The default calendar is marked with a trailing asterisk
	public String toString() {
		String name = this.getName();
		if (isDefault) {
			name = name + "*";
		}
		return name;
	}

	public boolean isDefault() {
		return isDefault;
	}

	public void setDefault(boolean isDefault) {
		this.isDefault = isDefault;
	}

}
