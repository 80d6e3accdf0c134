/*
 * Wraps one page's list of colleagues, each carrying user name, mobile and organization, read
 * through getters only.
 */
package com.xq.policesecurityexperts.core.bean;

import java.util.List;

/**
 * One page of the contacts search: the colleagues found.
 */
public class CommunicationCallBean {
    private List<PageEntitiesBean> pageEntities;

    public List<PageEntitiesBean> getPageEntities() {
        return pageEntities;
    }

    /**
     * One colleague found. mobile is a string, so leading zeros or a plus sign survive.
     */
    public static class PageEntitiesBean {
        private String userName;
        private String mobile;
        private String organization;

        public String getUserName() {
            return userName;
        }

        public String getMobile() {
            return mobile;
        }

        public String getOrganization() {
            return organization;
        }
    }
}
