/*
 * Holds one page of case records: paging numbers plus a list of nested record objects, each a flat
 * set of fields reached only through getters and setters. Nothing here computes or checks a value.
 * Every setter stores what it is given and every getter returns it unchanged, so keeping the
 * counts consistent with the list is up to the code that fills the object.
 */
package com.xq.policesecurityexperts.core.bean;

import java.util.List;

public class HistoryCaseBean {

    /**
     * The five paging ints start at 0 when never set, so a reader cannot tell an unset count from
     * a real zero; no setter rejects negative or mismatched values.
     */
    private int pageNo;
    private int pageSize;
    private int allEntitiesCount;
    private int allPagesCount;
    private int pageIndex;
    /**
     * Null until setPageEntities is called, so code that iterates it must check for null first.
     */
    private List<PageEntitiesBean> pageEntities;

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getAllEntitiesCount() {
        return allEntitiesCount;
    }

    public void setAllEntitiesCount(int allEntitiesCount) {
        this.allEntitiesCount = allEntitiesCount;
    }

    public int getAllPagesCount() {
        return allPagesCount;
    }

    public void setAllPagesCount(int allPagesCount) {
        this.allPagesCount = allPagesCount;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public List<PageEntitiesBean> getPageEntities() {
        return pageEntities;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list, or to the one
     * returned by getPageEntities, show up in this object too.
     */
    public void setPageEntities(List<PageEntitiesBean> pageEntities) {
        this.pageEntities = pageEntities;
    }

    /**
     * One record on the page; static, so it can be created without an outer instance, and it
     * shares no state with the paging fields.
     */
    public static class PageEntitiesBean {
        /**
         * Fields typed Object accept a value of any type and start as null; a reader has to check
         * and cast before using one as text or a number.
         */
        private Object id;
        private Object name;
        private Object owner;
        private Object currOwner;
        /**
         * String fields such as this one start as null, not empty, when never set.
         */
        private String pk_Event;
        private Object unitid;
        private String eventName;
        private String classify;
        private String type;
        /**
         * Primitive long, so an unset time reads as 0 rather than null; the class does not say
         * what unit or epoch the number uses.
         */
        private long happenedTime;
        private String happenedPlace;
        private String participants;
        private String eventContent;
        private String relatedDisposal;
        private String eventNow;
        private String responseDescription;
        private Object fk_publishUserId;
        private Object fk_checkUserId;
        /**
         * Unlike happenedTime this time is an Object, so it may hold any representation and stays
         * null when absent.
         */
        private Object check_time;
        private String checkFlag;
        private Object failReason;

        public Object getId() {
            return id;
        }

        public void setId(Object id) {
            this.id = id;
        }

        public Object getName() {
            return name;
        }

        public void setName(Object name) {
            this.name = name;
        }

        public Object getOwner() {
            return owner;
        }

        public void setOwner(Object owner) {
            this.owner = owner;
        }

        public Object getCurrOwner() {
            return currOwner;
        }

        public void setCurrOwner(Object currOwner) {
            this.currOwner = currOwner;
        }

        public String getPk_Event() {
            return pk_Event;
        }

        public void setPk_Event(String pk_Event) {
            this.pk_Event = pk_Event;
        }

        public Object getUnitid() {
            return unitid;
        }

        public void setUnitid(Object unitid) {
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

        /**
         * No check on the value; negative or zero times are stored as given.
         */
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

        public Object getFk_publishUserId() {
            return fk_publishUserId;
        }

        public void setFk_publishUserId(Object fk_publishUserId) {
            this.fk_publishUserId = fk_publishUserId;
        }

        public Object getFk_checkUserId() {
            return fk_checkUserId;
        }

        public void setFk_checkUserId(Object fk_checkUserId) {
            this.fk_checkUserId = fk_checkUserId;
        }

        public Object getCheck_time() {
            return check_time;
        }

        public void setCheck_time(Object check_time) {
            this.check_time = check_time;
        }

        public String getCheckFlag() {
            return checkFlag;
        }

        public void setCheckFlag(String checkFlag) {
            this.checkFlag = checkFlag;
        }

        public Object getFailReason() {
            return failReason;
        }

        /**
         * Like every setter here, stores the value with no check and no conversion.
         */
        public void setFailReason(Object failReason) {
            this.failReason = failReason;
        }
    }
}
