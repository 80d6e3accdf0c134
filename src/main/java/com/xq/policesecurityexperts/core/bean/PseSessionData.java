/*
 * Holds five session strings, filled either one by one through setters or, for token and auth,
 * from a Uta object in one step.
 */
package com.xq.policesecurityexperts.core.bean;

import java.io.Serializable;

/**
 *  会话数据信息：
 *  当用户登录成功后，此bean对象将用来保存用户登录信息。
 *  程序将利用此类来识别用户身份及获取用户权限。
 *
 */
public class PseSessionData implements Serializable {
    //用户名
    private String usr = "";
    //UTA的会话数据码
    private String tkn = "";
    //服务端返回的用户配置信息
    private String auth = "";
    //所在机构
    private String oid = "";
    //民警id
    private String prsn = "";

    /**
     * Leaves every field as the empty string, so getters never return null unless a setter stored
     * null.
     */
    public PseSessionData () {}

    /**
     * Copies only the token and session data; the other three fields stay empty, and a null uta
     * throws NullPointerException.
     */
    public PseSessionData (Uta uta) {
        tkn = uta.getToken();
        auth = uta.getSessiondata();
    }

    public String getUsr() {
        return usr;
    }

    public void setUsr(String usr) {
        this.usr = usr;
    }

    //会话码
    public String getTkn() {
        return tkn;
    }

    public void setTkn(String tkn) {
        this.tkn = tkn;
    }

    //允许的行为
    public String getAuth() {
        return auth;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public String getPrsn() {
        return prsn;
    }

    public void setPrsn(String prsn) {
        this.prsn = prsn;
    }
}
