/*
 * Container of OfficeDay entries with bulk edit operations that work through each day's
 * EditingState: clearing hours, copying one day's hours onto the others, marking every day for
 * deletion, and finding or removing a day by id and name together. A day in state DELETED is
 * skipped by the clearing and copying steps, and a cleared DEFAULT day is moved to MODIFIED, so
 * the states show what was touched.
 */
package com.rentefen.core.tradinghours;

import com.rentefen.core.EntityContainer;
import com.rentefen.core.WorkflowEntity;

import java.util.Arrays;
import java.util.Iterator;

public class OfficeDayList extends EntityContainer<OfficeDay> {
	private static final long serialVersionUID = -204033986418537785L;

	@Override
	public EntityContainer<OfficeDay> clone() {
		OfficeDayList list = new OfficeDayList();
		list.setOwner(this.getOwner());
		WorkflowEntity[] lst = this.getAll();
		for (WorkflowEntity e : lst) {
			OfficeDay day = (OfficeDay) ((OfficeDay) e).clone();
			day.setOwner(this.getOwner().getId());
			list.add(day);
		}
		return list;
	}

	public void deleteAllHours() {
		for (WorkflowEntity entity : this.getAll()) {
			OfficeDay day = (OfficeDay) entity;
			// Days in state DELETED keep their hours; ADDED and MODIFIED days are cleared without
			// a state change.
			if (day.getState() != EditingState.DELETED) {
				day.clear();
			}
			// Only DEFAULT moves to MODIFIED, so ADDED stays ADDED and DELETED stays DELETED.
			if (day.getState() == EditingState.DEFAULT) {
				day.setState(EditingState.MODIFIED);
			}
		}
	}

	public void deleteHoursExceptFor(OfficeDay day) {
		for (WorkflowEntity entity : this.getAll()) {
			// Days are matched by id alone here, unlike fetch and delete, which also compare the
			// name.
			if (!entity.getId().equals(day.getId())) {
				OfficeDay tmp = (OfficeDay) entity;
				if (tmp.getState() != EditingState.DELETED) {
					tmp.clear();
				}
				if (tmp.getState() == EditingState.DEFAULT) {
					tmp.setState(EditingState.MODIFIED);
				}
			}
		}
	}

	/**
	 * Appends clones of the given day's periods to every other non-DELETED day without clearing
	 * them first, so targets keep their existing periods unless cleared beforehand, for example by
	 * deleteHoursExceptFor.
	 */
	public void evaluteHoursAs(OfficeDay day) {
		OfficeHours[] hours = day.getAllHours();
		if (hours != null) {
			// A day with no periods copies nothing and changes no other day.
			if (hours.length > 0) {
				for (WorkflowEntity entity : this.getAll()) {
					OfficeDay tmp = (OfficeDay) entity;
					if (tmp.getState() != EditingState.DELETED) {
						// A day is skipped only when both id and name match the source, so a day
						// sharing the id but not the name still receives copies.
						if (!entity.getId().equals(day.getId())
								|| !entity.getName().equals(day.getName())) {
							for (int i = 0; i < hours.length; i++) {
								OfficeHours copy = (OfficeHours) hours[i]
										.clone();
								// Each copy is re-owned by the receiving day before add writes its
								// begin and end slots.
								copy.setOwner(entity);
								tmp.add(copy);
							}
						}
					}
				}
			}
		}
	}

	public void change() {
		// Loops over a list view of the array returned by getAll, not over the container itself.
		for (Iterator<WorkflowEntity> it = Arrays.asList(this.getAll()).iterator(); it
				.hasNext();) {
			OfficeDay day = (OfficeDay) it.next();
			// Days already stored get DELETED; days still in ADDED state are dropped from the
			// container outright.
			if (day.getState() != EditingState.ADDED) {
				day.setState(EditingState.DELETED);
			} else {
				this.remove(day);
			}
		}
	}

	/**
	 * Returns the first day whose id and name both match, or null when none do.
	 */
	public OfficeDay fetch(String id, String title) {
		for (WorkflowEntity day : this.getAll()) {
			if (day.getId().equals(id)) {
				if (day.getName().equals(title)) {
					return (OfficeDay) day;
				}
			}
		}
		return null;
	}

	public void delete(OfficeDay day) {
		for (Iterator<WorkflowEntity> iter = Arrays.asList(this.getAll())
				.iterator(); iter.hasNext();) {
			WorkflowEntity entity = iter.next();
			// Needs both id and name to match; the break stops after the first removal, so later
			// duplicates stay.
			if (entity.getId().equals(day.getId())) {
				if (entity.getName().equals(day.getName())) {
					this.remove(entity);
					break;
				}
			}
		}
	}
}
