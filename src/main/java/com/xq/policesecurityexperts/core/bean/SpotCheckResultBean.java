package com.xq.policesecurityexperts.core.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of spot-check records. Only pageEntities is read.
 */
public class SpotCheckResultBean {

    private List<PageEntitiesBean> pageEntities;

    public List<PageEntitiesBean> getPageEntities() {
        return pageEntities;
    }

    /**
     * One record. Passed to the detail screen as an extra, so it is Serializable. checkTime holds
     * epoch ms as text; checkResult is "0" 限期整改, "1" 不合格, "2" 通过; actionResult "0" to "3".
     */
    public static class PageEntitiesBean implements Serializable {
        private String inspeId;
        private String companyId;
        private String companyName;
        private String checkTime;
        private String checkPerson;
        private String checkResult;
        private String actionResult;
        private List<String> images;

        public String getInspeId() {
            return inspeId;
        }

        public String getCompanyId() {
            return companyId;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getCheckTime() {
            return checkTime;
        }

        public String getCheckPerson() {
            return checkPerson;
        }

        public String getCheckResult() {
            return checkResult;
        }

        public String getActionResult() {
            return actionResult;
        }

        public List<String> getImages() {
            return images;
        }
    }
}
