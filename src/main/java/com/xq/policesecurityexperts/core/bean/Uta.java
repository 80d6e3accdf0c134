/*
 * Has no setters; LoginActivity fills it by parsing the second part of the login reply with Gson,
 * then copies token and sessiondata into the application.
 */
package com.xq.policesecurityexperts.core.bean;

/**
 * 登录服务返回的会话信息（响应格式 Login|Uta 的第二部分）
 */
public class Uta {
    //会话码
    private String token;
    //服务端返回的用户配置信息
    private String sessiondata;

    public String getToken() {
        return token;
    }

    public String getSessiondata() {
        return sessiondata;
    }
}
