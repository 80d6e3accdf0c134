/*
 * Wraps the personal-message list. Only the nested entry class is Serializable, so single entries
 * can be passed between components while the page wrapper cannot. All fields are read-only here,
 * and their values come only from parsing.
 */
package com.xq.policesecurityexperts.core.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 个人消息（api=8 的返回），MyService 与业务办理页面按 id 比对新旧消息
 */
public class ReceiveSpotMessage {

    private List<PageEntitiesBean> pageEntities;

    public List<PageEntitiesBean> getPageEntities() {
        return pageEntities;
    }

    public static class PageEntitiesBean implements Serializable {
        /**
         * Fixed version id, so serialized entries stay readable as long as the field layout is
         * unchanged.
         */
        private static final long serialVersionUID = 1L;

        /**
         * Unique per message and the key used when comparing old and new lists; entries with equal
         * ids count as the same message.
         */
        private String id;
        private int type; // 类型：0 普通信息，2 复查提醒，3-7 五类业务办理
        private int state; // 状态：0、1 未办结，2 已办结
        private String content; // 消息
        private long pointDate; // 消息时间（毫秒）
        private long checkTime; // 办结时间（毫秒）
        private String nameLocal; // 企业名称
        private String enterpriseId; // 企业id

        public String getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public int getState() {
            return state;
        }

        public String getContent() {
            return content;
        }

        public long getPointDate() {
            return pointDate;
        }

        public long getCheckTime() {
            return checkTime;
        }

        public String getNameLocal() {
            return nameLocal;
        }

        public String getEnterpriseId() {
            return enterpriseId;
        }
    }
}
