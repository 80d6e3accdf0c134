package com.xq.policesecurityexperts.core.bean;

import java.util.List;

/**
 * The last inspection of an enterprise, read for a re-examination: its id, time (ms), photo URLs
 * and the checklist template.
 */
public class ReeTemplateBean extends TemplateBean {

    private String id;
    private long createTime;
    private List<String> imagUrls;

    public String getId() {
        return id;
    }

    public long getCreateTime() {
        return createTime;
    }

    public List<String> getImagUrls() {
        return imagUrls;
    }
}
