package com.xq.policesecurityexperts.core.bean;

import java.util.List;

/**
 * Checklist template of an enterprise. Left lists hold the ordinary items, right lists the
 * important ones; titles, scores and ids run in parallel.
 */
public class TemplateBean {

    private List<String> leftList;
    private List<Integer> leftScore;
    private List<String> leftId;
    private List<String> rightList;
    private List<Integer> rightScore;
    private List<String> rightId;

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
