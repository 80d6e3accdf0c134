/*
 * Plain holder for one approval entry of a one-time-completion business item, with getter/setter
 * pairs and no logic; title, state and time stay as text exactly as set, and only result is
 * numeric.
 */
package com.xq.policesecurityexperts.core.bean;

/**
 * 一次办结业务的审批条目（标题、状态、时间、结果：1已通过，0未审批，-1未通过）
 */
public class MostOnceBean {

    private String title;
    private String state;
    private String time;
    private int result;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
