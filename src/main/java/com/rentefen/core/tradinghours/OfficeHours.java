/*
 * Holds one office-hours span as float begin and end values with their string forms, plus the
 * workflow entity that owns it. clone builds a new instance from the getters, copying the numbers
 * and strings but sharing the owner.
 */
package com.rentefen.core.tradinghours;

import com.rentefen.core.WorkflowEntity;

import java.io.Serializable;

public class OfficeHours implements Serializable {
	private static final long serialVersionUID = 8641008850298672245L;
	private float m_begin;
	private float m_end; 
	private WorkflowEntity m_owner;
	private String m_beginStr;
	private String m_endStr;
	
	/**
	 * Both string forms must be non-null before cloning, because new String throws on a null
	 * argument.
	 */
	public Object clone(){
		OfficeHours vo = new OfficeHours();
		vo.setBegin(new Float(this.getBegin()));
		vo.setEnd(new Float(this.getEnd()));
		vo.setStrBegin(new String(this.getStrBegin()));
		vo.setStrEnd(new String(this.getStrEnd()));
		// The owner is shared by reference, so both copies point at the same entity.
		vo.setOwner(this.getOwner());
		return vo;
	}
	
	public void setBegin( float begin ) {
		this.m_begin = begin;
	}
	
	public float getBegin() {
		return this.m_begin;
	}
	
	public void setEnd( float end ) {
		this.m_end = end;
	}
	
	public float getEnd() {
		return this.m_end;
	}

	public void setStrBegin( String strBeginTime ) {
		this.m_beginStr = strBeginTime;
	}
	
	public String getStrBegin() {
		return this.m_beginStr;
	}
	
	public void setStrEnd( String strEndTime ) {
		this.m_endStr = strEndTime;
	}
	
	public String getStrEnd() {
		return this.m_endStr;
	}

	public WorkflowEntity getOwner() {
		return m_owner;
	}

	public void setOwner(WorkflowEntity m_owner) {
		this.m_owner = m_owner;
	}
}
