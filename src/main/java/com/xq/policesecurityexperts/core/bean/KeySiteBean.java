/*
 * Each page entry describes one key site: its pk_CriticalPort key, title, address, people liable,
 * an equipment flag, a type and protecteQuipment text.
 */
package com.xq.policesecurityexperts.core.bean;

import java.util.List;

/**
 * One page of an enterprise's key sites (重点部位).
 */
public class KeySiteBean {
    private List<PageEntitiesBean> pageEntities;

    public List<PageEntitiesBean> getPageEntities() {
        return pageEntities;
    }

    public static class PageEntitiesBean {
        private String pk_CriticalPort;
        private String title;
        private String address;
        // 责任人, comma separated
        private String personLiable;
        // 0 无, 1 有
        private int hasEuipment;
        private int type;
        private String protecteQuipment;

        public String getPk_CriticalPort() {
            return pk_CriticalPort;
        }

        public String getTitle() {
            return title;
        }

        public String getAddress() {
            return address;
        }

        /**
         * Returns the raw comma-separated string, so "A,B" must be split to get the two people.
         */
        public String getPersonLiable() {
            return personLiable;
        }

        /**
         * Returns the raw int, 0 or 1 according to the field note. Callers compare it, since it is
         * not a boolean.
         */
        public int getHasEuipment() {
            return hasEuipment;
        }

        public int getType() {
            return type;
        }

        public String getProtecteQuipment() {
            return protecteQuipment;
        }
    }
}
