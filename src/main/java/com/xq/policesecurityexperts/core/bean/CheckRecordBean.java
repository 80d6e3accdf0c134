package com.xq.policesecurityexperts.core.bean;

/**
 * 检查记录: one check of an enterprise, with its time, project, person, result and the action taken.
 */
public class CheckRecordBean {
    private String title;
    private String time;
    private String project;
    private String person;
    private String checkResult;
    private String actionResult;

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public String getProject() {
        return project;
    }

    public String getPerson() {
        return person;
    }

    public String getCheckResult() {
        return checkResult;
    }

    public String getActionResult() {
        return actionResult;
    }
}
