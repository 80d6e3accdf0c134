/*
 * Holds one working day: its title, an editing state, a list of working periods (OfficeHours), and
 * forty-eight half-hour text slots H00 to H47 that cover 0 to 24 hours. Adding a period appends it
 * to the list and writes its begin and end labels into the slots its begin and end times fall in,
 * via setHours. isIn answers whether a half hour lies inside any period by reading only the list,
 * never the slots. clear empties both the list and the slots; clone rebuilds a copy by copying the
 * slots and then re-adding cloned periods, which rewrites their begin and end slots. OfficeDayList
 * drives the state changes and bulk copies between days.
 */
package com.rentefen.core.tradinghours;

import com.rentefen.core.WorkflowEntity;

import java.util.ArrayList;
import java.util.List;

public class OfficeDay extends WorkflowEntity {

	private static final long serialVersionUID = 1395407026594900454L;

	/**
	 * Blank two-space value that the title and every slot start with; clear resets the slots, not
	 * the title, back to it.
	 */
	private static final String initStr = "  ";

	/**
	 * Backs the overridden getName and setName, so the day's name lives here rather than in the
	 * parent entity.
	 */
	private String Title = initStr;

	/**
	 * H00 to H47 are half-hour slots: slot n takes times in (0.5*(n-1), 0.5*n], with H00 also
	 * taking 0, so 9.0 falls in H17 and 9.25 in H18.
	 */
	private String H00 = initStr;

	private String H01 = initStr;

	private String H02 = initStr;

	private String H03 = initStr;

	private String H04 = initStr;

	private String H05 = initStr;

	private String H06 = initStr;

	private String H07 = initStr;

	private String H08 = initStr;

	private String H09 = initStr;

	private String H10 = initStr;

	private String H11 = initStr;

	private String H12 = initStr;

	private String H13 = initStr;

	private String H14 = initStr;

	private String H15 = initStr;

	private String H16 = initStr;

	private String H17 = initStr;

	private String H18 = initStr;

	private String H19 = initStr;

	private String H20 = initStr;

	private String H21 = initStr;

	private String H22 = initStr;

	private String H23 = initStr;

	private String H24 = initStr;

	private String H25 = initStr;

	private String H26 = initStr;

	private String H27 = initStr;

	private String H28 = initStr;

	private String H29 = initStr;

	private String H30 = initStr;

	private String H31 = initStr;

	private String H32 = initStr;

	private String H33 = initStr;

	private String H34 = initStr;

	private String H35 = initStr;

	private String H36 = initStr;

	private String H37 = initStr;

	private String H38 = initStr;

	private String H39 = initStr;

	private String H40 = initStr;

	private String H41 = initStr;

	private String H42 = initStr;

	private String H43 = initStr;

	private String H44 = initStr;

	private String H45 = initStr;

	private String H46 = initStr;

	private String H47 = initStr;

	/**
	 * Starts at EditingState.DEFAULT; OfficeDayList moves it to MODIFIED or DELETED as the days
	 * are edited.
	 */
	private int state = EditingState.DEFAULT;

	/**
	 * Periods in insertion order; duplicates are kept, and isIn and getAllHours read from here.
	 */
	private List<OfficeHours> list = new ArrayList<OfficeHours>();

	public OfficeDay() {
		super();
	}

	/**
	 * setName here is this class's override, so the name lands in Title even when called during
	 * construction.
	 */
	public OfficeDay(String id, String name) {
		super(id);
		this.setName(name);
	}

	/**
	 * Runs the no-argument constructor, then assigns the id through the setter instead of passing
	 * it to the parent.
	 */
	public OfficeDay(String id) {
		this();
		this.setId(id);
	}

	/**
	 * Appends the period and marks its begin and end slots; slots strictly between them are left
	 * unchanged, so a 9.0 to 12.0 period writes only H17 and H23.
	 */
	public void add(OfficeHours hours) {
		// A null period is ignored silently, leaving both the list and the slots unchanged.
		if (hours != null) {
			list.add(hours);
			// Begin is written before end, so if both times fall in the same slot the end label is
			// the one that remains.
			setHours(hours.getBegin(), hours.getStrBegin());
			setHours(hours.getEnd(), hours.getStrEnd());
		}
	}

	@Override
	public Object clone() {
		// Builds the copy field by field rather than through the parent's clone, so only the
		// fields listed below are carried over.
		OfficeDay day = new OfficeDay();
		day.setId(new String(this.getId()));
		day.setName(new String(this.getName()));
		// The state is copied, so a cloned MODIFIED day is still MODIFIED.
		day.setState(new Integer(this.getState()));
		// The owner object itself is passed to the copy, so both days refer to the same owner.
		day.setOwner(this.getOwner());
		// Every slot is copied as a new String before the periods are re-added below.
		day.setH00(new String(this.getH00()));
		day.setH01(new String(this.getH01()));
		day.setH02(new String(this.getH02()));
		day.setH03(new String(this.getH03()));
		day.setH04(new String(this.getH04()));
		day.setH05(new String(this.getH05()));
		day.setH06(new String(this.getH06()));
		day.setH07(new String(this.getH07()));
		day.setH08(new String(this.getH08()));
		day.setH09(new String(this.getH09()));
		day.setH10(new String(this.getH10()));
		day.setH11(new String(this.getH11()));
		day.setH12(new String(this.getH12()));
		day.setH13(new String(this.getH13()));
		day.setH14(new String(this.getH14()));
		day.setH15(new String(this.getH15()));
		day.setH16(new String(this.getH16()));
		day.setH17(new String(this.getH17()));
		day.setH18(new String(this.getH18()));
		day.setH19(new String(this.getH19()));
		day.setH20(new String(this.getH20()));
		day.setH21(new String(this.getH21()));
		day.setH22(new String(this.getH22()));
		day.setH23(new String(this.getH23()));
		day.setH24(new String(this.getH24()));
		day.setH25(new String(this.getH25()));
		day.setH26(new String(this.getH26()));
		day.setH27(new String(this.getH27()));
		day.setH28(new String(this.getH28()));
		day.setH29(new String(this.getH29()));
		day.setH30(new String(this.getH30()));
		day.setH31(new String(this.getH31()));
		day.setH32(new String(this.getH32()));
		day.setH33(new String(this.getH33()));
		day.setH34(new String(this.getH34()));
		day.setH34(new String(this.getH34()));
		day.setH35(new String(this.getH35()));
		day.setH36(new String(this.getH36()));
		day.setH37(new String(this.getH37()));
		day.setH38(new String(this.getH38()));
		day.setH39(new String(this.getH39()));
		day.setH40(new String(this.getH40()));
		day.setH41(new String(this.getH41()));
		day.setH42(new String(this.getH42()));
		day.setH43(new String(this.getH43()));
		day.setH44(new String(this.getH44()));
		day.setH45(new String(this.getH45()));
		day.setH46(new String(this.getH46()));
		day.setH47(new String(this.getH47()));
		// Each period is cloned and re-owned by the copy, then added through add, which rewrites
		// the begin and end slots with the clone's labels and may overwrite the values copied
		// above.
		for (int i = 0; i < this.getAllHours().length; i++) {
			OfficeHours hours = (OfficeHours) this.getAllHours()[i].clone();
			hours.setOwner(day);
			day.add(hours);
		}
		return day;
	}

	/**
	 * Returns a new array filled from the list in order, so the caller can change the array
	 * without touching the list.
	 */
	public OfficeHours[] getAllHours() {
		if (list.size() > 0) {
			OfficeHours[] hours = new OfficeHours[list.size()];

			for (int i = 0; i < hours.length; i++) {
				hours[i] = list.get(i);
			}
			return hours;
		} else {
			// An empty list gives a zero-length array, never null, so callers can loop without a
			// null check.
			return new OfficeHours[0];
		}
	}

	/**
	 * Removes every period and resets all forty-eight slots to the blank value; the title, id and
	 * state stay as they are.
	 */
	public void clear() {
		list.clear();
		init(initStr);
	}

	/**
	 * Writes the same string to all forty-eight slots.
	 */
	private void init(String str) {
		H00 = str;
		H01 = str;
		H02 = str;
		H03 = str;
		H04 = str;
		H05 = str;
		H06 = str;
		H07 = str;
		H08 = str;
		H09 = str;
		H10 = str;
		H11 = str;
		H12 = str;
		H13 = str;
		H14 = str;
		H15 = str;
		H16 = str;
		H17 = str;
		H18 = str;
		H19 = str;
		H20 = str;
		H21 = str;
		H22 = str;
		H23 = str;
		H24 = str;
		H25 = str;
		H26 = str;
		H27 = str;
		H28 = str;
		H29 = str;
		H30 = str;
		H31 = str;
		H32 = str;
		H33 = str;
		H34 = str;
		H35 = str;
		H36 = str;
		H37 = str;
		H38 = str;
		H39 = str;
		H40 = str;
		H41 = str;
		H42 = str;
		H43 = str;
		H44 = str;
		H45 = str;
		H46 = str;
		H47 = str;
	}

	/**
	 * Overrides the parent so the name is stored only in Title.
	 */
	public void setName(String title) {
		this.Title = title;
	}

	public String getName() {
		return this.Title;
	}

	/**
	 * True when some period holds the whole half hour that starts at time; slots are not
	 * consulted.
	 */
	public boolean isIn(double time) {
		for (int i = 0; i < list.size(); i++) {
			// For a 9.0 to 12.0 period, time 11.5 gives 11.5 >= 9.0 and 12.0 <= 12.0, so true;
			// time 12.0 needs 12.5 <= 12.0 and fails.
			if (time >= list.get(i).getBegin()
					&& time + 0.5 <= list.get(i).getEnd()) {
				return true;
			}
		}
		return false;
	}

	// Stores the text in the half-hour slot (H00..H47) that contains the given time in hours
	public void setHours(double time, String str) {
		// The only branch with an inclusive lower bound, so both 0 and 0.5 land in H00.
		if (0 <= time && time <= 0.5) {
			setH00(str);
		} else if (0.5 < time && time <= 1.0) {
			setH01(str);
		} else if (1.0 < time && time <= 1.5) {
			setH02(str);
		} else if (1.5 < time && time <= 2.0) {
			setH03(str);
		} else if (2.0 < time && time <= 2.5) {
			setH04(str);
		} else if (2.5 < time && time <= 3.0) {
			setH05(str);
		} else if (3.0 < time && time <= 3.5) {
			setH06(str);
		} else if (3.5 < time && time <= 4.0) {
			setH07(str);
		} else if (4.0 < time && time <= 4.5) {
			setH08(str);
		} else if (4.5 < time && time <= 5.0) {
			setH09(str);
		} else if (5.0 < time && time <= 5.5) {
			setH10(str);
		} else if (5.5 < time && time <= 6.0) {
			setH11(str);
		} else if (6.0 < time && time <= 6.5) {
			setH12(str);
		} else if (6.5 < time && time <= 7.0) {
			setH13(str);
		} else if (7.0 < time && time <= 7.5) {
			setH14(str);
		} else if (7.5 < time && time <= 8.0) {
			setH15(str);
		} else if (8.0 < time && time <= 8.5) {
			setH16(str);
		} else if (8.5 < time && time <= 9.0) {
			setH17(str);
		} else if (9.0 < time && time <= 9.5) {
			setH18(str);
		} else if (9.5 < time && time <= 10.0) {
			setH19(str);
		} else if (10.0 < time && time <= 10.5) {
			setH20(str);
		} else if (10.5 < time && time <= 11.0) {
			setH21(str);
		} else if (11.0 < time && time <= 11.5) {
			setH22(str);
		} else if (11.5 < time && time <= 12.0) {
			// 12.0 is the upper end of this range, so a period ending exactly at noon writes its
			// end label into H23, not H24.
			setH23(str);
		} else if (12.0 < time && time <= 12.5) {
			setH24(str);
		} else if (12.5 < time && time <= 13.0) {
			setH25(str);
		} else if (13.0 < time && time <= 13.5) {
			setH26(str);
		} else if (13.5 < time && time <= 14.0) {
			setH27(str);
		} else if (14.0 < time && time <= 14.5) {
			setH28(str);
		} else if (14.5 < time && time <= 15.0) {
			setH29(str);
		} else if (15.0 < time && time <= 15.5) {
			setH30(str);
		} else if (15.5 < time && time <= 16.0) {
			setH31(str);
		} else if (16.0 < time && time <= 16.5) {
			setH32(str);
		} else if (16.5 < time && time <= 17.0) {
			setH33(str);
		} else if (17.0 < time && time <= 17.5) {
			setH34(str);
		} else if (17.5 < time && time <= 18.0) {
			setH35(str);
		} else if (18.0 < time && time <= 18.5) {
			setH36(str);
		} else if (18.5 < time && time <= 19.0) {
			setH37(str);
		} else if (19.0 < time && time <= 19.5) {
			setH38(str);
		} else if (19.5 < time && time <= 20.0) {
			setH39(str);
		} else if (20.0 < time && time <= 20.5) {
			setH40(str);
		} else if (20.5 < time && time <= 21.0) {
			setH41(str);
		} else if (21.0 < time && time <= 21.5) {
			setH42(str);
		} else if (21.5 < time && time <= 22.0) {
			setH43(str);
		} else if (22.0 < time && time <= 22.5) {
			setH44(str);
		} else if (22.5 < time && time <= 23.0) {
			setH45(str);
		} else if (23.0 < time && time <= 23.5) {
			setH46(str);
		} else if (23.5 < time && time <= 24.0) {
			// Negative times and times above 24.0 match no branch, so no slot changes and no error
			// is raised.
			setH47(str);
		}
	}

	/**
	 * The slot getters and setters below read and write one field each with no range or null
	 * checks; setHours picks which setter to call.
	 */
	public String getH00() {
		return H00;
	}

	public void setH00(String h00) {
		H00 = h00;
	}

	public String getH01() {
		return H01;
	}

	public void setH01(String h01) {
		H01 = h01;
	}

	public String getH02() {
		return H02;
	}

	public void setH02(String h02) {
		H02 = h02;
	}

	public String getH03() {
		return H03;
	}

	public void setH03(String h03) {
		H03 = h03;
	}

	public String getH04() {
		return H04;
	}

	public void setH04(String h04) {
		H04 = h04;
	}

	public String getH05() {
		return H05;
	}

	public void setH05(String h05) {
		H05 = h05;
	}

	public String getH06() {
		return H06;
	}

	public void setH06(String h06) {
		H06 = h06;
	}

	public String getH07() {
		return H07;
	}

	public void setH07(String h07) {
		H07 = h07;
	}

	public String getH08() {
		return H08;
	}

	public void setH08(String h08) {
		H08 = h08;
	}

	public String getH09() {
		return H09;
	}

	public void setH09(String h09) {
		H09 = h09;
	}

	public String getH10() {
		return H10;
	}

	public void setH10(String h10) {
		H10 = h10;
	}

	public String getH11() {
		return H11;
	}

	public void setH11(String h11) {
		H11 = h11;
	}

	public String getH12() {
		return H12;
	}

	public void setH12(String h12) {
		H12 = h12;
	}

	public String getH13() {
		return H13;
	}

	public void setH13(String h13) {
		H13 = h13;
	}

	public String getH14() {
		return H14;
	}

	public void setH14(String h14) {
		H14 = h14;
	}

	public String getH15() {
		return H15;
	}

	public void setH15(String h15) {
		H15 = h15;
	}

	public String getH16() {
		return H16;
	}

	public void setH16(String h16) {
		H16 = h16;
	}

	public String getH17() {
		return H17;
	}

	public void setH17(String h17) {
		H17 = h17;
	}

	public String getH18() {
		return H18;
	}

	public void setH18(String h18) {
		H18 = h18;
	}

	public String getH19() {
		return H19;
	}

	public void setH19(String h19) {
		H19 = h19;
	}

	public String getH20() {
		return H20;
	}

	public void setH20(String h20) {
		H20 = h20;
	}

	public String getH21() {
		return H21;
	}

	public void setH21(String h21) {
		H21 = h21;
	}

	public String getH22() {
		return H22;
	}

	public void setH22(String h22) {
		H22 = h22;
	}

	public String getH23() {
		return H23;
	}

	public void setH23(String h23) {
		H23 = h23;
	}

	public String getH24() {
		return H24;
	}

	public void setH24(String h24) {
		H24 = h24;
	}

	public String getH25() {
		return H25;
	}

	public void setH25(String h25) {
		H25 = h25;
	}

	public String getH26() {
		return H26;
	}

	public void setH26(String h26) {
		H26 = h26;
	}

	public String getH27() {
		return H27;
	}

	public void setH27(String h27) {
		H27 = h27;
	}

	public String getH28() {
		return H28;
	}

	public void setH28(String h28) {
		H28 = h28;
	}

	public String getH29() {
		return H29;
	}

	public void setH29(String h29) {
		H29 = h29;
	}

	public String getH30() {
		return H30;
	}

	public void setH30(String h30) {
		H30 = h30;
	}

	public String getH31() {
		return H31;
	}

	public void setH31(String h31) {
		H31 = h31;
	}

	public String getH32() {
		return H32;
	}

	public void setH32(String h32) {
		H32 = h32;
	}

	public String getH33() {
		return H33;
	}

	public void setH33(String h33) {
		H33 = h33;
	}

	public String getH34() {
		return H34;
	}

	public void setH34(String h34) {
		H34 = h34;
	}

	public String getH35() {
		return H35;
	}

	public void setH35(String h35) {
		H35 = h35;
	}

	public String getH36() {
		return H36;
	}

	public void setH36(String h36) {
		H36 = h36;
	}

	public String getH37() {
		return H37;
	}

	public void setH37(String h37) {
		H37 = h37;
	}

	public String getH38() {
		return H38;
	}

	public void setH38(String h38) {
		H38 = h38;
	}

	public String getH39() {
		return H39;
	}

	public void setH39(String h39) {
		H39 = h39;
	}

	public String getH40() {
		return H40;
	}

	public void setH40(String h40) {
		H40 = h40;
	}

	public String getH41() {
		return H41;
	}

	public void setH41(String h41) {
		H41 = h41;
	}

	public String getH42() {
		return H42;
	}

	public void setH42(String h42) {
		H42 = h42;
	}

	public String getH43() {
		return H43;
	}

	public void setH43(String h43) {
		H43 = h43;
	}

	public String getH44() {
		return H44;
	}

	public void setH44(String h44) {
		H44 = h44;
	}

	public String getH45() {
		return H45;
	}

	public void setH45(String h45) {
		H45 = h45;
	}

	public String getH46() {
		return H46;
	}

	public void setH46(String h46) {
		H46 = h46;
	}

	public String getH47() {
		return H47;
	}

	public void setH47(String h47) {
		H47 = h47;
	}

	/**
	 * Plain int with no range check; the EditingState constants are the values OfficeDayList sets
	 * and tests.
	 */
	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}
}
