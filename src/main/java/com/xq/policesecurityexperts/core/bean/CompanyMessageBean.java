/*
 * Holds five descriptive strings for one company and implements Serializable, so an instance can
 * be passed in an Intent or Bundle. There is no toString, equality or validation, so each value is
 * exactly what was set, or null.
 */
package com.xq.policesecurityexperts.core.bean;

import java.io.Serializable;

public class CompanyMessageBean implements Serializable {
    private String companyName;
    private String businessEntity;
    private String industryInvolved;
    /**
     * Kept as a string, so leading zeros or letters in a code are preserved as given.
     */
    private String institutionCode;
    private String contactAddress;

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getBusinessEntity() {
        return businessEntity;
    }

    public void setBusinessEntity(String businessEntity) {
        this.businessEntity = businessEntity;
    }

    public String getIndustryInvolved() {
        return industryInvolved;
    }

    public void setIndustryInvolved(String industryInvolved) {
        this.industryInvolved = industryInvolved;
    }

    public String getInstitutionCode() {
        return institutionCode;
    }

    public void setInstitutionCode(String institutionCode) {
        this.institutionCode = institutionCode;
    }

    public String getContactAddress() {
        return contactAddress;
    }

    public void setContactAddress(String contactAddress) {
        this.contactAddress = contactAddress;
    }
}
