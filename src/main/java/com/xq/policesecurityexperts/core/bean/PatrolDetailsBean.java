/*
 * Holds the point entries of one patrol or self-inspection record. There are no setters or
 * constructors, so nothing in this code assigns the fields: they keep their defaults (null, 0)
 * unless a reflective JSON parser fills them.
 */
package com.xq.policesecurityexperts.core.bean;

import java.util.List;

/**
 * The points of one patrol or self-inspection record.
 */
public class PatrolDetailsBean {
    /**
     * Null, not empty, when the response lacks the field.
     */
    private List<PageEntitiesBean> pageEntities;

    public List<PageEntitiesBean> getPageEntities() {
        return pageEntities;
    }

    public static class PageEntitiesBean {
        // epoch milliseconds
        private long time;
        // 0 正常, 1 异常, 2 已确认, 3 已整改
        private int situationFlag;
        private String remarks;
        private String patrolRecordId;
        private String imageName;

        public long getTime() {
            return time;
        }

        public int getSituationFlag() {
            return situationFlag;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getPatrolRecordId() {
            return patrolRecordId;
        }

        public String getImageName() {
            return imageName;
        }
    }
}
