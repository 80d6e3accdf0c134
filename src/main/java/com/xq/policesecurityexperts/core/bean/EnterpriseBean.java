/*
 * Describes a page of enterprises through nested types: each entry pairs an OrganizationBean,
 * holding name and address, with a list of hazard-sign strings.
 */
package com.xq.policesecurityexperts.core.bean;

import java.util.List;

/**
 * A page of enterprises. Each entry holds its organization (name, address) and its hazard signs.
 */
public class EnterpriseBean {

    public static class PageEntitiesBean {
        private OrganizationBean organization;
        private List<String> enterpriseSign;

        public OrganizationBean getOrganization() {
            return organization;
        }

        /**
         * Returns the stored list itself, so a caller's edits change this entry.
         */
        public List<String> getEnterpriseSign() {
            return enterpriseSign;
        }

        public static class OrganizationBean {
            private String name;
            private String address;

            public String getName() {
                return name;
            }

            public String getAddress() {
                return address;
            }
        }
    }
}
