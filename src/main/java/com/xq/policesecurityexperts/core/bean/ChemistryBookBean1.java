/*
 * Holds five values for one record, all as strings. The weight is kept as text too, so no number
 * parsing or unit handling happens here.
 */
package com.xq.policesecurityexperts.core.bean;

public class ChemistryBookBean1 {
    private String chemistryName;
    private String unit;
    private String cause;
    private String operatingPersonnel;
    /**
     * A string, so a value like "12.5" is returned exactly as set and cannot be summed without
     * parsing.
     */
    private String chemistryWeight;

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getChemistryName() {
        return chemistryName;
    }

    public void setChemistryName(String chemistryName) {
        this.chemistryName = chemistryName;
    }

    public String getCause() {
        return cause;
    }

    public void setCause(String cause) {
        this.cause = cause;
    }

    public String getOperatingPersonnel() {
        return operatingPersonnel;
    }

    public void setOperatingPersonnel(String operatingPersonnel) {
        this.operatingPersonnel = operatingPersonnel;
    }

    public String getChemistryWeight() {
        return chemistryWeight;
    }

    public void setChemistryWeight(String chemistryWeight) {
        this.chemistryWeight = chemistryWeight;
    }

    /**
     * The output is labelled ChemistryBookBean and includes the name, cause, personnel and weight;
     * unit does not appear in it.
     */
    @Override
    public String toString() {
        return "ChemistryBookBean{" +
            "chemistryName='" + chemistryName + '\'' +
            ", cause='" + cause + '\'' +
            ", operatingPersonnel='" + operatingPersonnel + '\'' +
            ", chemistryWeight='" + chemistryWeight + '\'' +
            '}';
    }
}
