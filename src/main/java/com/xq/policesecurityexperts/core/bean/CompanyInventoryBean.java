/*
 * Holds a company name, an inventory amount and its unit as strings. It implements Serializable,
 * so an instance can be put in an Intent or Bundle as a Serializable extra.
 */
package com.xq.policesecurityexperts.core.bean;

import java.io.Serializable;

public class CompanyInventoryBean implements Serializable {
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
     * Prints all three fields, and a null field appears as the text null.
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
