/*
 * Each page entry wraps one UserBean, so a person's data is reached as entry, then user, then
 * field. All fields are read-only through getters.
 */
package com.xq.policesecurityexperts.core.bean;

import java.util.List;

/**
 * One page of an enterprise's staff of one job.
 */
public class EnterprisePersonnelBean {
    /**
     * Entries of this page, returned by reference rather than copied.
     */
    private List<PageEntitiesBean> pageEntities;

    public List<PageEntitiesBean> getPageEntities() {
        return pageEntities;
    }

    public static class PageEntitiesBean {
        private UserBean user;

        public UserBean getUser() {
            return user;
        }

        public static class UserBean {
            private String id;
            private String fullName;
            // "M" or "W"
            private String gender;
            /**
             * The mobile number is kept as text, so leading zeros stay.
             */
            private String mobile;

            public String getId() {
                return id;
            }

            public String getFullName() {
                return fullName;
            }

            public String getGender() {
                return gender;
            }

            public String getMobile() {
                return mobile;
            }
        }
    }
}
