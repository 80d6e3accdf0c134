/*
 * One information officer's record: name, phone, domicile, detailed address, position and an int
 * head-image value, each read only through its getter.
 */
package com.xq.policesecurityexperts.core.bean;

/**
 * 信息报送员
 */
public class InformationOfficerBean {
    private int imageHead;
    private String name;
    private String telephoneNumber;
    private String domicilePlace;
    private String detailAddress;
    private String position;

    public int getImageHead() {
        return imageHead;
    }

    public String getName() {
        return name;
    }

    public String getTelephoneNumber() {
        return telephoneNumber;
    }

    public String getDomicilePlace() {
        return domicilePlace;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public String getPosition() {
        return position;
    }
}
