package com.xq.policesecurityexperts.core.bean;

import java.util.List;

/**
 * One page of a unit's patrol records (电子巡更) or self-inspection records (单位自查).
 */
public class PatrolRecordBean {
    private List<PageEntitiesBean> pageEntities;

    public List<PageEntitiesBean> getPageEntities() {
        return pageEntities;
    }

    public static class PageEntitiesBean {
        private String pk_patrol;
        private String personName;
        // epoch milliseconds; endTime 0 while the round is not finished
        private long startTime;
        private long endTime;

        public String getPk_patrol() {
            return pk_patrol;
        }

        public String getPersonName() {
            return personName;
        }

        public long getStartTime() {
            return startTime;
        }

        public long getEndTime() {
            return endTime;
        }
    }
}
