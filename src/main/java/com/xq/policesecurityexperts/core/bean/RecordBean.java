/*
 * Plain holder for one check-record row with a getter/setter pair per field. All five values,
 * result included, are free text stored as given, so any formatting of time or result must happen
 * before setTime or setResult is called.
 */
package com.xq.policesecurityexperts.core.bean;

/**
 * One row of the check record list: project, person, result, site and time.
 */
public class RecordBean {
    private String project;
    private String person;
    private String result;
    private String site;
    private String time;

    public String getProject() {
        return project;
    }

    public void setProject(String project) {
        this.project = project;
    }

    public String getPerson() {
        return person;
    }

    public void setPerson(String person) {
        this.person = person;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
