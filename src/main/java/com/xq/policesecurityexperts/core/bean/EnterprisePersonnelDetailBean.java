package com.xq.policesecurityexperts.core.bean;

/**
 * One staff member's personal record, as returned for a person and job.
 */
public class EnterprisePersonnelDetailBean {

    private UserBean user;

    public UserBean getUser() {
        return user;
    }

    /**
     * gender is "M" or "W"; idNumber is an ID card number when idType is "0".
     */
    public static class UserBean {
        private String fullName;
        private String gender;
        private String householdAddress;
        private String address;
        private String nation;
        private String idType;
        private String idNumber;
        private String mobile;

        public String getFullName() {
            return fullName;
        }

        public String getGender() {
            return gender;
        }

        public String getHouseholdAddress() {
            return householdAddress;
        }

        public String getAddress() {
            return address;
        }

        public String getNation() {
            return nation;
        }

        public String getIdType() {
            return idType;
        }

        public String getIdNumber() {
            return idNumber;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
