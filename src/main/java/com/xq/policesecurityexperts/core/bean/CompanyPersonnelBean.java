/*
 * One enterprise employee's identity and housing details: name, ID card, phone, address with its
 * detail line, housing kind and an int image value. All of them are read through getters only.
 */
package com.xq.policesecurityexperts.core.bean;

/**
 * 企业人员
 */
public class CompanyPersonnelBean {
    private int imagePerson;
    private String name;
    private String identityCard;
    private String telephoneNumber;
    private String address;
    private String detailAddress;
    // 宿舍, 租房 or 自宅
    private String house;

    public int getImagePerson() {
        return imagePerson;
    }

    public String getName() {
        return name;
    }

    public String getIdentityCard() {
        return identityCard;
    }

    public String getTelephoneNumber() {
        return telephoneNumber;
    }

    public String getAddress() {
        return address;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public String getHouse() {
        return house;
    }
}
