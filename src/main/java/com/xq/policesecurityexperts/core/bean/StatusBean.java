/*
 * status is null when the response lacks it.
 */
package com.xq.policesecurityexperts.core.bean;

/**
 * 服务端返回的状态，"1"表示成功
 */
public class StatusBean {
    private String status;

    public String getStatus() {
        return status;
    }
}
