/*
 * Describes one unit as returned by the unit lists; every field is a String or a List<String>, and
 * the class is Serializable so a whole instance can travel between screens as an Intent extra.
 * There is no logic: each setter stores its argument and each getter hands it back.
 */
package com.xq.policesecurityexperts.core.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One unit (enterprise) as the unit lists return it; passed on to the unit screens as "companyMessage".
 */
public class NewEnterpriseList implements Serializable {
    private String id;
    private String name;
    private String address;
    private String businessContent;
    private String realChargement;
    private String realChargementMobile;
    private String checkSign;
    /**
     * Both lists are kept by reference: the setter stores the caller's list and the getter returns
     * that same list, so changes made through either side show up in the bean and in any copy the
     * caller still holds.
     */
    private List<String> unitProperties;
    /**
     * Null until set; a caller that iterates it must check for null first.
     */
    private List<String> categoryName;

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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBusinessContent() {
        return businessContent;
    }

    public void setBusinessContent(String businessContent) {
        this.businessContent = businessContent;
    }

    public String getRealChargement() {
        return realChargement;
    }

    public void setRealChargement(String realChargement) {
        this.realChargement = realChargement;
    }

    public String getRealChargementMobile() {
        return realChargementMobile;
    }

    public void setRealChargementMobile(String realChargementMobile) {
        this.realChargementMobile = realChargementMobile;
    }

    public String getCheckSign() {
        return checkSign;
    }

    public void setCheckSign(String checkSign) {
        this.checkSign = checkSign;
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
