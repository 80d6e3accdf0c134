package com.xq.policesecurityexperts.core.bean;

import java.util.List;

/**
 * The last inspection of an enterprise, read for a re-examination: its id, time (ms), photo URLs
 * and the checklist template in the same shape as TemplateBean.
 */
public class ReeTemplateBean {

    private String id;
    private long createTime;
    private List<String> imagUrls;
    private List<String> leftList;
    private List<Integer> leftScore;
    private List<String> leftId;
    private List<String> rightList;
    private List<Integer> rightScore;
    private List<String> rightId;

    public String getId() {
        return id;
    }

    public long getCreateTime() {
        return createTime;
    }

    public List<String> getImagUrls() {
        return imagUrls;
    }

    public List<String> getLeftList() {
        return leftList;
    }

    public List<Integer> getLeftScore() {
        return leftScore;
    }

    public List<String> getLeftId() {
        return leftId;
    }

    public List<String> getRightList() {
        return rightList;
    }

    public List<Integer> getRightScore() {
        return rightScore;
    }

    public List<String> getRightId() {
        return rightId;
    }
}
