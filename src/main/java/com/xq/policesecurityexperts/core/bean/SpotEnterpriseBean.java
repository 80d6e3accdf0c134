/*
 * Describes one company as an icon value, name, address and three boolean flags, and can be
 * serialized and printed whole.
 */
package com.xq.policesecurityexperts.core.bean;

import java.io.Serializable;

/**
 * Serializable works here because every field is an int, a boolean or a String; adding a field of
 * a non-serializable type would make serializing an instance fail.
 */
public class SpotEnterpriseBean implements Serializable {

    //企业集团图标
    private int imageCompany;
    //公司名称
    private String companyName;
    //公司地址
    private String companyAddress;

    //是否是易燃易爆
    private boolean explosive;
    //是否是易制毒
    private boolean precursor;

    //是否已经检查
    private boolean examine;

    /**
     * examine, like the other two flags, starts false until its setter is called.
     */
    public boolean isExamine() {
        return examine;
    }

    public void setExamine(boolean examine) {
        this.examine = examine;
    }

    public boolean isExplosive() {
        return explosive;
    }

    public void setExplosive(boolean explosive) {
        this.explosive = explosive;
    }

    public boolean isPrecursor() {
        return precursor;
    }

    public void setPrecursor(boolean precursor) {
        this.precursor = precursor;
    }

    public int getImageCompany() {
        return imageCompany;
    }

    public void setImageCompany(int imageCompany) {
        this.imageCompany = imageCompany;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    @Override
    public String toString() {
        // Lists all six fields in declaration order; null strings print as 'null' inside the
        // quotes, for example companyAddress='null'.
        return "SpotEnterpriseBean{" +
                "imageCompany=" + imageCompany +
                ", companyName='" + companyName + '\'' +
                ", companyAddress='" + companyAddress + '\'' +
                ", explosive=" + explosive +
                ", precursor=" + precursor +
                ", examine=" + examine +
                '}';
    }
}
