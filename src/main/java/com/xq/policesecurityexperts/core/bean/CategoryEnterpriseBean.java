/*
 * Holds one enterprise record with getters and setters only. processingscheme and isRectification
 * are ints and inspectTime is a long, so they read 0 until set. The lists unitProperties and
 * categoryName stay null until a setter supplies them.
 */
package com.xq.policesecurityexperts.core.bean;

import java.util.List;

public class CategoryEnterpriseBean {
    private String id;
    private String address;
    private String realChargement;
    private String checkSign;
    private String name;
    private int processingscheme;
    private String realChargementMobile;
    /**
     * An int code rather than a boolean; any value is accepted and stored as is.
     */
    private int isRectification;
    private long inspectTime;
    private String businessContent;
    /**
     * The setter keeps the caller's list by reference, so later changes to that list show through
     * the getter, and a null list is stored as null.
     */
    private List<String> unitProperties;
    private List<String> categoryName;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getRealChargement() {
        return realChargement;
    }

    public void setRealChargement(String realChargement) {
        this.realChargement = realChargement;
    }

    public String getCheckSign() {
        return checkSign;
    }

    public void setCheckSign(String checkSign) {
        this.checkSign = checkSign;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getProcessingscheme() {
        return processingscheme;
    }

    public void setProcessingscheme(int processingscheme) {
        this.processingscheme = processingscheme;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRealChargementMobile() {
        return realChargementMobile;
    }

    public void setRealChargementMobile(String realChargementMobile) {
        this.realChargementMobile = realChargementMobile;
    }

    public int getIsRectification() {
        return isRectification;
    }

    public void setIsRectification(int isRectification) {
        this.isRectification = isRectification;
    }

    public long getInspectTime() {
        return inspectTime;
    }

    public void setInspectTime(long inspectTime) {
        this.inspectTime = inspectTime;
    }

    public String getBusinessContent() {
        return businessContent;
    }

    public void setBusinessContent(String businessContent) {
        this.businessContent = businessContent;
    }

    public List<String> getUnitProperties() {
        return unitProperties;
    }

    public void setUnitProperties(List<String> unitProperties) {
        this.unitProperties = unitProperties;
    }

    public List<String> getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(List<String> categoryName) {
        this.categoryName = categoryName;
    }
}
