/*
 * Carries one message between a sender and a recipient, each described by an id, a name, a jid and
 * a position name. It also holds an enterprise reference, the content, two dates, an evaluation
 * string and two int codes.
 */
package com.xq.policesecurityexperts.core.bean;

import java.util.Date;

/**
 * 接收给某个人的主体
 */

public class SpotSendMessage {
    /**
     * The explicit null initializers match Java's default, so they change nothing; the fields
     * start with capital letters while the setter parameters start lower case.
     */
    private String UserId = null;
    private String UserName = null;
    private String UserJid = null;
    private String UpositionName = null;

    private String EnterpriseId = null; // 企业信息
    private String nameLocal = null;

    private String RecipientId = null;
    private String RecipientName = null;
    private String RecipientJid = null;
    private String RpositionName = null;

    private String Content = null; // 消息
    private Date PointDate = null; // 消息时间
    /**
     * State and Type start at -1, not 0, so a reader can tell a code that was never set from a
     * real 0.
     */
    private int State = -1; // 状态
    private int Type = -1; // 类型
    /**
     * No initializer, so checkTime and evaluate start as null like the other references.
     */
    private Date checkTime;
    private String evaluate;

    public String getNameLocal() {
        return nameLocal;
    }

    public void setNameLocal(String nameLocal) {
        this.nameLocal = nameLocal;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        // Works without this. only because the parameter name differs in case from the field;
        // renaming the parameter to UserId would make it assign to itself and leave the field
        // unchanged.
        UserId = userId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getUserJid() {
        return UserJid;
    }

    public void setUserJid(String userJid) {
        UserJid = userJid;
    }

    public String getUpositionName() {
        return UpositionName;
    }

    public void setUpositionName(String upositionName) {
        UpositionName = upositionName;
    }

    public String getEnterpriseId() {
        return EnterpriseId;
    }

    public void setEnterpriseId(String enterpriseId) {
        EnterpriseId = enterpriseId;
    }

    public String getRecipientId() {
        return RecipientId;
    }

    public void setRecipientId(String recipientId) {
        RecipientId = recipientId;
    }

    public String getRecipientName() {
        return RecipientName;
    }

    public void setRecipientName(String recipientName) {
        RecipientName = recipientName;
    }

    public String getRecipientJid() {
        return RecipientJid;
    }

    public void setRecipientJid(String recipientJid) {
        RecipientJid = recipientJid;
    }

    public String getRpositionName() {
        return RpositionName;
    }

    public void setRpositionName(String rpositionName) {
        RpositionName = rpositionName;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public Date getPointDate() {
        return PointDate;
    }

    /**
     * Keeps the caller's Date object, not a copy; since Date is mutable, changing it later, or
     * changing the one returned by getPointDate, changes this message's time too.
     */
    public void setPointDate(Date pointDate) {
        PointDate = pointDate;
    }

    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public Date getCheckTime() {
        return checkTime;
    }

    public void setCheckTime(Date checkTime) {
        this.checkTime = checkTime;
    }

    public String getEvaluate() {
        return evaluate;
    }

    public void setEvaluate(String evaluate) {
        this.evaluate = evaluate;
    }

}
