/*
 * Built by the app and written only through setters: id, the check result and result codes,
 * remark, rectification period and two image lists. The object is then serialized as a whole.
 */
package com.xq.policesecurityexperts.core.bean;

import java.util.List;

/**
 * The disposal of an inspection, posted as JSON in the form field inspecResult.
 */
public class InspectionResultBean {

    private String id;
    private int checkResult;
    private int result;
    private String remark;
    //整改期限 (ms)
    private String rectificationPeriod;
    /**
     * Both lists are stored by reference, so any change made to them before posting appears in the
     * JSON.
     */
    private List<String> imageList;
    private List<String> imageNameList;

    public void setId(String id) {
        this.id = id;
    }

    public void setCheckResult(int checkResult) {
        this.checkResult = checkResult;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRectificationPeriod(String rectificationPeriod) {
        this.rectificationPeriod = rectificationPeriod;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    public void setImageNameList(List<String> imageNameList) {
        this.imageNameList = imageNameList;
    }
}
