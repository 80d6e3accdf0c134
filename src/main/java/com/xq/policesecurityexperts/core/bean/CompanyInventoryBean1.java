/*
 * Holds a company name, an inventory amount and its unit as strings. It implements Serializable,
 * so instances can be passed as Serializable Intent or Bundle extras.
 */
package com.xq.policesecurityexperts.core.bean;

import java.io.Serializable;

public class CompanyInventoryBean1 implements Serializable {
    private String companyName;
    private String inventory;
    private String unit;

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getInventory() {
        return inventory;
    }

    public void setInventory(String inventory) {
        this.inventory = inventory;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * Labelled CompanyInventoryBean, so for equal field values this class prints the same text as
     * the other inventory class.
     */
    @Override
    public String toString() {
        return "CompanyInventoryBean{" +
            "companyName='" + companyName + '\'' +
            ", inventory='" + inventory + '\'' +
            ", unit='" + unit + '\'' +
            '}';
    }
}
