/*
 * One contact of the recipient list: organization, user name, position and user id. These are read
 * only through getters, and nothing here sets them.
 */
package com.xq.policesecurityexperts.core.bean;

/**
 * 通讯录中的一个用户（接收人列表 api 28 的一项）
 */
public class CommunicationBean {

    private String organization;
    private String userName;
    private String position;
    private String userId;

    public String getOrganization() {
        return organization;
    }

    public String getUserName() {
        return userName;
    }

    public String getPosition() {
        return position;
    }

    public String getUserId() {
        return userId;
    }
}
