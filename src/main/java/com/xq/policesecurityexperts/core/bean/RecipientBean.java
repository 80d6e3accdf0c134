/*
 * The outer class carries no data and serves only as the scope for PageEntitiesBean, one
 * selectable recipient. Everything except pk_Position can be set. The check flag is selection
 * state held on the client beside the server fields.
 */
package com.xq.policesecurityexperts.core.bean;

import java.io.Serializable;

/**
 * 接收人
 */
public class RecipientBean {

    public static class PageEntitiesBean implements Serializable {

        private String name;//单位
        private String fullName;//姓名
        private String nameLocal;//职务
        private String pk_User;
        /**
         * Read-only here: there is no setter, so it keeps whatever value parsing gave it.
         */
        private String pk_Position;
        private String organization;
        /**
         * Defaults to false, so a freshly parsed recipient starts unselected until setCheck(true)
         * is called.
         */
        private boolean check;//是否选中

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getFullName() {
            return fullName;
        }

        public void setFullName(String fullName) {
            this.fullName = fullName;
        }

        public String getNameLocal() {
            return nameLocal;
        }

        public void setNameLocal(String nameLocal) {
            this.nameLocal = nameLocal;
        }

        public String getPk_User() {
            return pk_User;
        }

        public void setPk_User(String pk_User) {
            this.pk_User = pk_User;
        }

        public String getPk_Position() {
            return pk_Position;
        }

        public String getOrganization() {
            return organization;
        }

        public void setOrganization(String organization) {
            this.organization = organization;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
