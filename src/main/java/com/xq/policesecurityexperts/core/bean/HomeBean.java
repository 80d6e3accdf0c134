/*
 * Carries a set of summary counts and one division name through plain getters and setters, with no
 * logic of its own.
 */
package com.xq.policesecurityexperts.core.bean;

public class HomeBean {
    /**
     * All seven counters are primitive ints that read 0 until set; no setter checks sign or range,
     * and nothing ties the counts to each other.
     */
    private int orgNum;
    private int inspectNum;
    private int passNum;
    private int excellent;
    private int fine;
    private int general;
    private int bad;
    /**
     * The only reference field, so it alone can be null.
     */
    private String divisionName;
    public int getOrgNum() {
        return orgNum;
    }

    public void setOrgNum(int orgNum) {
        this.orgNum = orgNum;
    }

    public int getInspectNum() {
        return inspectNum;
    }

    public void setInspectNum(int inspectNum) {
        this.inspectNum = inspectNum;
    }

    public int getPassNum() {
        return passNum;
    }

    public void setPassNum(int passNum) {
        this.passNum = passNum;
    }

    public int getExcellent() {
        return excellent;
    }

    public void setExcellent(int excellent) {
        this.excellent = excellent;
    }

    public int getFine() {
        return fine;
    }

    public void setFine(int fine) {
        this.fine = fine;
    }

    public int getGeneral() {
        return general;
    }

    public void setGeneral(int general) {
        this.general = general;
    }

    public int getBad() {
        return bad;
    }

    public void setBad(int bad) {
        this.bad = bad;
    }

    public String getDivisionName() {
        return divisionName;
    }

    public void setDivisionName(String divisionName) {
        this.divisionName = divisionName;
    }
}
