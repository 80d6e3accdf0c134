package com.rentefen.core;

import java.io.Serializable;

/**
 * Paging counters of one page of results. Each subclass holds its own pageEntities array, so no
 * field of that name may be declared here (Gson refuses a field name used twice in a hierarchy).
 */
public abstract class Page implements Serializable {
	private static final long serialVersionUID = -2281395536201475427L;

	private int pageNo;

	private int pageSize;

	private int allEntitiesCount;

	private int allPagesCount;

	public Page() {
	}

	/**
	 * @param pageNo the page number
	 * @param pageSize the number of records per page
	 */
	public Page(int pageNo, int pageSize) {
		this.pageNo = pageNo;
		this.pageSize = pageSize;
	}

	public int getAllEntitiesCount() {
		return allEntitiesCount;
	}

	public int getAllPagesCount() {
		return allPagesCount;
	}
}
