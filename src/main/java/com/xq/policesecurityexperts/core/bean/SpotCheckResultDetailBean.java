package com.xq.policesecurityexperts.core.bean;

import java.util.List;

/**
 * One checklist item of a recorded inspection. result 1 means failed; image holds photo URLs.
 */
public class SpotCheckResultDetailBean {

    private String content;
    private int result;
    private String remark;
    private List<String> image;

    public String getContent() {
        return content;
    }

    public int getResult() {
        return result;
    }

    public String getRemark() {
        return remark;
    }

    public List<String> getImage() {
        return image;
    }
}
