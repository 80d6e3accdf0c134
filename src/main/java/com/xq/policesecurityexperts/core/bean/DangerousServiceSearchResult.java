/*
 * Carries one search hit from any of three searches in one flat class: the danger fields describe
 * a hazardous chemical, the industry fields an industry record and the workPlan fields a work
 * plan. It starts empty through the no-arg constructor and is filled by setters. Being
 * Serializable, it can travel in a Bundle as a single value.
 */
package com.xq.policesecurityexperts.core.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * 危化品、行业信息、工作预案的查询结果（一条）
 */
public class DangerousServiceSearchResult implements Serializable {

    private String dangerName;//名称
    private String dangerAlias;//别名
    private String code;//CAS号
    private String dangerType;//类别

    /**
     * Industry group. recordingTime is the only field that is not a String, and it must stay
     * Serializable for the whole class to serialize, which Date is.
     */
    private String industryName;
    private Date recordingTime;
    private String industryContent;
    private String industryOwner;
    private String industryUser;
    private String industryType;
    private String industryStatus;

    /**
     * Work-plan group: a display name and its URL string.
     */
    private String workPlanName;
    private String workPlanUrl;

    /**
     * Every field starts null, and a group stays empty unless its setters are called.
     */
    public DangerousServiceSearchResult() {
    }

    public String getDangerName() {
        return dangerName;
    }

    public void setDangerName(String dangerName) {
        this.dangerName = dangerName;
    }

    public String getDangerAlias() {
        return dangerAlias;
    }

    public void setDangerAlias(String dangerAlias) {
        this.dangerAlias = dangerAlias;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDangerType() {
        return dangerType;
    }

    public void setDangerType(String dangerType) {
        this.dangerType = dangerType;
    }

    public String getIndustryName() {
        return industryName;
    }

    public void setIndustryName(String industryName) {
        this.industryName = industryName;
    }

    /**
     * Returns the stored Date itself, not a copy, so changing it also changes this result.
     */
    public Date getRecordingTime() {
        return recordingTime;
    }

    /**
     * Stores the caller's Date by reference, so later changes made by the caller show here.
     */
    public void setRecordingTime(Date recordingTime) {
        this.recordingTime = recordingTime;
    }

    public String getIndustryContent() {
        return industryContent;
    }

    public void setIndustryContent(String industryContent) {
        this.industryContent = industryContent;
    }

    public String getIndustryOwner() {
        return industryOwner;
    }

    public void setIndustryOwner(String industryOwner) {
        this.industryOwner = industryOwner;
    }

    public String getIndustryUser() {
        return industryUser;
    }

    public void setIndustryUser(String industryUser) {
        this.industryUser = industryUser;
    }

    public String getIndustryType() {
        return industryType;
    }

    public void setIndustryType(String industryType) {
        this.industryType = industryType;
    }

    public String getIndustryStatus() {
        return industryStatus;
    }

    public void setIndustryStatus(String industryStatus) {
        this.industryStatus = industryStatus;
    }

    public String getWorkPlanName() {
        return workPlanName;
    }

    public void setWorkPlanName(String workPlanName) {
        this.workPlanName = workPlanName;
    }

    public String getWorkPlanUrl() {
        return workPlanUrl;
    }

    public void setWorkPlanUrl(String workPlanUrl) {
        this.workPlanUrl = workPlanUrl;
    }
}
