package com.xq.policesecurityexperts.core.bean;

/**
 * One entry under a BackPayBean time header: who, which industry, why and where.
 */
public class BackPay {
    private String name;
    private String industry;
    private String cause;
    private String address;

    public String getName() {
        return name;
    }

    public String getIndustry() {
        return industry;
    }

    public String getCause() {
        return cause;
    }

    public String getAddress() {
        return address;
    }
}
