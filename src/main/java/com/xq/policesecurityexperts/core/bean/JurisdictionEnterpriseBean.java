/*
 * Describes one company as an icon value, a name, an address and two yes-or-no flags, and prints
 * them in toString.
 */
package com.xq.policesecurityexperts.core.bean;

/**
 * The two flags default to false and imageCompany to 0 when never set; name and address stay null.
 */
public class JurisdictionEnterpriseBean {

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
        // Prints every field, and null text appears inside the quotes, so an object with only
        // companyName "A" set gives JurisdictionEnterpriseBean{imageCompany=0, companyName='A',
        // companyAddress='null', explosive=false, precursor=false}.
        return "JurisdictionEnterpriseBean{" +
                "imageCompany=" + imageCompany +
                ", companyName='" + companyName + '\'' +
                ", companyAddress='" + companyAddress + '\'' +
                ", explosive=" + explosive +
                ", precursor=" + precursor +
                '}';
    }
}
