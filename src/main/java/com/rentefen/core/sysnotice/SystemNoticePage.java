/*
 * Page subclass that carries the SystemNotice entries of one page; paging arguments go straight to
 * Page and the entries are set separately.
 */
package com.rentefen.core.sysnotice;

import com.rentefen.core.Page;

public class SystemNoticePage extends Page {
	
	private static final long serialVersionUID = 6509713859845998993L;
		
	/**
	 * Starts as an empty array, so a page whose entries were never set yields zero entries rather
	 * than null.
	 */
	private SystemNotice[] pageEntities= new SystemNotice[0];

	
	public SystemNoticePage(){
		super();
	}
	
	public SystemNoticePage(int curPage, int pageRecords){
		super(curPage, pageRecords);
	}

	public SystemNotice[] getPageEntities() {
		return pageEntities;
	}

	public void setPageEntities(SystemNotice[] pageList) {
		this.pageEntities = pageList;
	}

}
