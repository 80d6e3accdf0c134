/*
 * Tests the office-hours model: days that hold open intervals and mirror them in 48 half-hour text
 * slots, lists of days matched by id and name with editing states, and a calendar that holds such
 * a list. Helpers build intervals and days. They also read every slot getter by reflection, so
 * assertions list only the slots that differ from two spaces. Each test builds its own objects.
 */
package com.rentefen.core.tradinghours;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class OfficeCalendarTest {

	private static OfficeHours hours(float begin, float end) {
		OfficeHours h = new OfficeHours();
		h.setBegin(begin);
		h.setEnd(end);
		// The text forms come from float concatenation, so 9f becomes 9.0; these strings are what
		// the slots later show.
		h.setStrBegin("" + begin);
		h.setStrEnd("" + end);
		return h;
	}

	private static OfficeDay day(String id, String name, int state, OfficeHours... hours) {
		OfficeDay d = new OfficeDay(id, name);
		d.setState(state);
		for (OfficeHours h : hours) {
			d.add(h);
		}
		return d;
	}

	/** The slots that are not empty, as "Hnn=text". */
	private static List<String> marked(OfficeDay d) throws Exception {
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < 48; i++) {
			String v = (String) OfficeDay.class.getMethod(String.format("getH%02d", i)).invoke(d);
			if (!"  ".equals(v)) {
				out.add(String.format("H%02d=%s", i, v));
			}
		}
		return out;
	}

	private static List<String> names(OfficeDayList list) {
		List<String> out = new ArrayList<String>();
		for (Object e : list.getAll()) {
			OfficeDay d = (OfficeDay) e;
			out.add(d.getName() + ":" + d.getState());
		}
		return out;
	}

	@Test
	public void calendarKeepsDaysWithTheirHoursAndEditsThem() throws Exception {
		OfficeCalendar cal = new OfficeCalendar("c1");
		OfficeDay mon = day("1", "Mon", EditingState.DEFAULT, hours(9f, 17.5f));
		cal.addOfficeDay(mon);
		cal.addOfficeDay(day("2", "Tue", EditingState.ADDED));

		assertSame(mon, cal.getOfficeDays().fetch("1", "Mon"));
		// Only the begin and end are marked, each in the half hour that ends at that time: 9.0
		// goes to slot 17 and 17.5 to slot 34.
		assertEquals(Arrays.asList("H17=9.0", "H34=17.5"), marked(mon));
		assertTrue(mon.isIn(9));
		cal.clearDays();
		assertEquals(0, cal.getOfficeDays().getAll().length);
	}

	@Test
	public void setHoursPutsEachTimeInItsHalfHourSlot() throws Exception {
		OfficeDay d = new OfficeDay("1", "Mon");
		d.setHours(0, "a");
		d.setHours(1.0, "b");
		d.setHours(1.01, "c");
		d.setHours(8.5, "d");
		d.setHours(24, "e");
		d.setHours(-0.1, "x");
		d.setHours(24.1, "x");
		d.setHours(Double.NaN, "x");
		// The expected slots fit ceil(2t) - 1, with 0 kept in slot 0. For example, 1.01 gives
		// ceil(2.02) - 1 = 2, and 24 gives 47. Times below 0 or above 24, and NaN, mark nothing.
		assertEquals(Arrays.asList("H00=a", "H01=b", "H02=c", "H16=d", "H47=e"), marked(d));
	}

	@Test
	public void isInNeedsTheWholeHalfHourInsideOneInterval() {
		// isIn(t) must hold only when t to t+0.5 fits inside one interval. 11.5 ends exactly at 12
		// and passes, 11.75 would run to 12.25 and fails, and 12.5 falls in the gap.
		OfficeDay d = day("1", "Mon", EditingState.DEFAULT, hours(9f, 12f), hours(13f, 17f));
		assertTrue(d.isIn(9));
		assertTrue(d.isIn(11.5));
		assertTrue(d.isIn(13));
		assertFalse(d.isIn(8.99));
		assertFalse(d.isIn(11.75));
		assertFalse(d.isIn(12.5));
		assertFalse(new OfficeDay("2").isIn(10));
	}

	@Test
	public void dayKeepsItsOwnIntervalsThroughCloneAndClear() throws Exception {
		OfficeDay d = day("1", "Mon", EditingState.MODIFIED, hours(9f, 17.5f));
		// The test expects add to ignore null and expects writes into the array returned by
		// getAllHours not to reach the day.
		d.add(null);
		d.setOwner("cal");
		d.getAllHours()[0] = null;
		assertEquals(1, d.getAllHours().length);
		assertNotNull(d.getAllHours()[0]);

		OfficeDay c = (OfficeDay) d.clone();
		assertEquals(Arrays.asList("1", "Mon", EditingState.MODIFIED, "cal"),
				Arrays.<Object>asList(c.getId(), c.getName(), c.getState(), c.getOwner()));
		assertEquals(marked(d), marked(c));
		OfficeHours ch = c.getAllHours()[0];
		// The clone must copy each interval and make the new day its owner, so that clearing the
		// clone below leaves the original intact.
		assertNotSame(d.getAllHours()[0], ch);
		assertSame(c, ch.getOwner());
		assertEquals(17.5f, ch.getEnd(), 0f);

		c.clear();
		assertEquals(Arrays.asList("1", "Mon", EditingState.MODIFIED),
				Arrays.<Object>asList(c.getId(), c.getName(), c.getState()));
		assertEquals(0, c.getAllHours().length);
		assertTrue(marked(c).isEmpty());
		assertEquals(Arrays.asList("H17=9.0", "H34=17.5"), marked(d));
		assertEquals(1, d.getAllHours().length);
	}

	@Test
	public void changeAndDeleteRemoveFromTheList() {
		OfficeDayList list = new OfficeDayList();
		OfficeDay a = day("a", "A", EditingState.DEFAULT);
		list.add(a);
		list.add(day("b", "B", EditingState.ADDED));
		list.add(day("c", "C", EditingState.ADDED));
		list.add(day("d", "D", EditingState.MODIFIED));
		list.add(day("d", "D", EditingState.MODIFIED));
		// After change, the ADDED days are gone, every remaining day reads state 3, and both D
		// duplicates stay.
		list.change();
		assertEquals(Arrays.asList("A:3", "D:3", "D:3"), names(list));

		// delete needs both id and name to match, and one call removes only one of two equal
		// entries.
		list.delete(new OfficeDay("a", "other"));
		list.delete(new OfficeDay("x", "A"));
		assertNull(list.fetch("a", "other"));
		assertEquals(3, list.getAll().length);
		list.delete(new OfficeDay("d", "D"));
		assertEquals(Arrays.asList("A:3", "D:3"), names(list));
		list.delete(new OfficeDay("a", "A"));
		assertEquals(Arrays.asList("D:3"), names(list));
	}

	@Test
	public void clearingHoursSparesDeletedDaysAndMarksDefaultOnesModified() {
		OfficeDayList list = new OfficeDayList();
		list.add(day("1", "Def", EditingState.DEFAULT, hours(9f, 10f)));
		list.add(day("2", "Add", EditingState.ADDED, hours(9f, 10f)));
		list.add(day("3", "Del", EditingState.DELETED, hours(9f, 10f)));
		// Only the DELETED day keeps its interval. Only the DEFAULT day changes state, to the
		// value that the test name calls modified.
		list.deleteAllHours();
		assertEquals(Arrays.asList("Def:2", "Add:1", "Del:3"), names(list));
		assertEquals(0, list.fetch("1", "Def").getAllHours().length);
		assertEquals(0, list.fetch("2", "Add").getAllHours().length);
		assertEquals(1, list.fetch("3", "Del").getAllHours().length);

		OfficeDayList other = new OfficeDayList();
		other.add(day("1", "Kept", EditingState.DEFAULT, hours(9f, 10f)));
		other.add(day("2", "Cleared", EditingState.DEFAULT, hours(9f, 10f)));
		// The day with the given id is spared whatever its name. The others are cleared and marked
		// like the DEFAULT day above.
		other.deleteHoursExceptFor(new OfficeDay("1", "any name"));
		assertEquals(Arrays.asList("Kept:0", "Cleared:2"), names(other));
		assertEquals(1, other.fetch("1", "Kept").getAllHours().length);
		assertEquals(0, other.fetch("2", "Cleared").getAllHours().length);
	}

	@Test
	public void evaluteHoursAsAddsCopiesToEveryOtherLiveDay() {
		OfficeDay source = day("1", "Mon", EditingState.DEFAULT, hours(9f, 12f));
		OfficeDayList list = new OfficeDayList();
		list.add(source);
		OfficeDay sameIdOtherName = day("1", "Mon2", EditingState.DEFAULT, hours(14f, 15f));
		list.add(sameIdOtherName);
		OfficeDay deleted = day("3", "Wed", EditingState.DELETED);
		list.add(deleted);
		// Copies of the source's intervals are appended to each other day that is not DELETED. A
		// day sharing the source's id but not its name still counts as another day, and its state
		// is left unchanged.
		list.evaluteHoursAs(source);
		assertEquals(1, source.getAllHours().length);
		assertEquals(0, deleted.getAllHours().length);
		OfficeHours[] got = sameIdOtherName.getAllHours();
		assertEquals(2, got.length);
		assertEquals(9f, got[1].getBegin(), 0f);
		assertNotSame(source.getAllHours()[0], got[1]);
		assertSame(sameIdOtherName, got[1].getOwner());
		assertEquals(EditingState.DEFAULT, sameIdOtherName.getState());

		list.evaluteHoursAs(new OfficeDay("9", "Empty"));
		assertEquals(2, sameIdOtherName.getAllHours().length);
	}

	@Test
	public void listCloneCopiesDaysOwnedByTheListOwnersId() {
		OfficeDayList list = new OfficeDayList();
		OfficeDay mon = day("1", "Mon", EditingState.ADDED, hours(9f, 12f));
		list.add(mon);
		OfficeDay owner = new OfficeDay("cal");
		list.setOwner(owner);
		// The copied list keeps the same owner object, and its cloned days report the owner's id,
		// cal, as their owner.
		OfficeDayList copy = (OfficeDayList) list.clone();
		assertSame(owner, copy.getOwner());
		OfficeDay c = copy.fetch("1", "Mon");
		assertNotSame(mon, c);
		assertEquals("cal", c.getOwner());
		assertEquals(1, c.getAllHours().length);
	}
}
