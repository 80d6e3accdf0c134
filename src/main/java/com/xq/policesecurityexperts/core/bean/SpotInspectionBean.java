/*
 * Records one inspection: who carried it out, who assisted, where and when, a score, and a list of
 * SelectProjectBean items, with plain accessors and a toString that prints them all.
 */
package com.xq.policesecurityexperts.core.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing an instance succeeds only if the list stored in inspectionContent and every element
 * in it are serializable too, since the list is written with the rest of the object.
 */
public class SpotInspectionBean implements Serializable {
	//检查表格的ID
	private String oid;
	//检查时间
	private String time;
	//检查检查人姓名：
	private String inspectPersonName;
	//检查人的ID
	private String inspectPersonId;
	//协助人员姓名:
	private String coordinationPersonName;
	//协助人员的ID
	private String coordinationPersonId;
	//检查地点:
	private String address;
	//分数:
	private int score;
	//检查内容:
	private List<SelectProjectBean> inspectionContent;

	public String getOid() {
		return oid;
	}

	public void setOid(String oid) {
		this.oid = oid;
	}

	/**
	 * The time is kept as a String, so no format is enforced and any text is accepted.
	 */
	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getInspectPersonName() {
		return inspectPersonName;
	}

	public void setInspectPersonName(String inspectPersonName) {
		this.inspectPersonName = inspectPersonName;
	}

	public String getInspectPersonId() {
		return inspectPersonId;
	}

	public void setInspectPersonId(String inspectPersonId) {
		this.inspectPersonId = inspectPersonId;
	}

	public String getCoordinationPersonName() {
		return coordinationPersonName;
	}

	public void setCoordinationPersonName(String coordinationPersonName) {
		this.coordinationPersonName = coordinationPersonName;
	}

	public String getCoordinationPersonId() {
		return coordinationPersonId;
	}

	public void setCoordinationPersonId(String coordinationPersonId) {
		this.coordinationPersonId = coordinationPersonId;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	/**
	 * score is a primitive int that reads 0 until set and has no range check.
	 */
	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public List<SelectProjectBean> getInspectionContent() {
		return inspectionContent;
	}

	public void setInspectionContent(List<SelectProjectBean> inspectionContent) {
		this.inspectionContent = inspectionContent;
	}

	@Override
	public String toString() {
		// inspectionContent is printed through the list's own toString, so the text for each item
		// depends on how SelectProjectBean prints.
		return "SpotInspection [oid=" + oid + ", time=" + time + ", inspectPersonName=" + inspectPersonName
				+ ", inspectPersonId=" + inspectPersonId + ", coordinationPersonName=" + coordinationPersonName
				+ ", coordinationPersonId=" + coordinationPersonId + ", address=" + address + ", score=" + score
				+ ", inspectionContent=" + inspectionContent + "]";
	}

}
