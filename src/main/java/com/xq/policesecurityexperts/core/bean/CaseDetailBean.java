/*
 * Holds the fields of one case record as plain properties, with a getter and setter for each and
 * no logic beyond storing and returning values. Every value is a string except happenedTime and
 * check_time, which are longs. An unset long reads 0 and an unset string reads null.
 */
package com.xq.policesecurityexperts.core.bean;

public class CaseDetailBean {
    private String id;
    private String name;
    private String owner;
    private String currOwner;
    private String pk_Event;
    private String unitid;
    private String eventName;
    private String classify;	//类别
    private String type;	//分类
    /**
     * A primitive long, so an unset time reads as 0 rather than null, and callers cannot tell
     * "unset" from a real zero.
     */
    private long happenedTime;
    private String happenedPlace;
    private String participants;
    private String eventContent;
    private String relatedDisposal;
    private String eventNow;
    private String responseDescription;
    /**
     * Both user ids are plain strings; the bean does not resolve them to user records.
     */
    private String fk_publishUserId;
    private String fk_checkUserId;
    /**
     * Like happenedTime, this is a long that reads 0 until set.
     */
    private long check_time;
    /**
     * Stored exactly as given; the bean places no limit on which flag values are allowed, and
     * failReason is not tied to it.
     */
    private String checkFlag;
    private String failReason;
    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getOwner() {
        return owner;
    }
    public void setOwner(String owner) {
        this.owner = owner;
    }
    public String getCurrOwner() {
        return currOwner;
    }
    public void setCurrOwner(String currOwner) {
        this.currOwner = currOwner;
    }
    public String getPk_Event() {
        return pk_Event;
    }
    public void setPk_Event(String pk_Event) {
        this.pk_Event = pk_Event;
    }
    public String getUnitid() {
        return unitid;
    }
    public void setUnitid(String unitid) {
        this.unitid = unitid;
    }
    public String getEventName() {
        return eventName;
    }
    public void setEventName(String eventName) {
        this.eventName = eventName;
    }
    public String getClassify() {
        return classify;
    }
    public void setClassify(String classify) {
        this.classify = classify;
    }
    public String getType() {
        return type;
    }
    public void setType(String type) {
        this.type = type;
    }
    public long getHappenedTime() {
        return happenedTime;
    }
    public void setHappenedTime(long happenedTime) {
        this.happenedTime = happenedTime;
    }
    public String getHappenedPlace() {
        return happenedPlace;
    }
    public void setHappenedPlace(String happenedPlace) {
        this.happenedPlace = happenedPlace;
    }
    public String getParticipants() {
        return participants;
    }
    public void setParticipants(String participants) {
        this.participants = participants;
    }
    public String getEventContent() {
        return eventContent;
    }
    public void setEventContent(String eventContent) {
        this.eventContent = eventContent;
    }
    public String getRelatedDisposal() {
        return relatedDisposal;
    }
    public void setRelatedDisposal(String relatedDisposal) {
        this.relatedDisposal = relatedDisposal;
    }
    public String getEventNow() {
        return eventNow;
    }
    public void setEventNow(String eventNow) {
        this.eventNow = eventNow;
    }
    public String getResponseDescription() {
        return responseDescription;
    }
    public void setResponseDescription(String responseDescription) {
        this.responseDescription = responseDescription;
    }
    public String getFk_publishUserId() {
        return fk_publishUserId;
    }
    public void setFk_publishUserId(String fk_publishUserId) {
        this.fk_publishUserId = fk_publishUserId;
    }
    public String getFk_checkUserId() {
        return fk_checkUserId;
    }
    public void setFk_checkUserId(String fk_checkUserId) {
        this.fk_checkUserId = fk_checkUserId;
    }
    public long getCheck_time() {
        return check_time;
    }
    public void setCheck_time(long check_time) {
        this.check_time = check_time;
    }
    public String getCheckFlag() {
        return checkFlag;
    }
    public void setCheckFlag(String checkFlag) {
        this.checkFlag = checkFlag;
    }
    public String getFailReason() {
        return failReason;
    }
    public void setFailReason(String failReason) {
        this.failReason = failReason;
    }
}
