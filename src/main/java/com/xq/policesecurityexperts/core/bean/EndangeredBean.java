package com.xq.policesecurityexperts.core.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of hazardous-chemical stock: per chemical (name, quality in grams) or per company holding it.
 */
public class EndangeredBean {

    private List<PageEntitiesBean> pageEntities;

    public List<PageEntitiesBean> getPageEntities() {
        return pageEntities;
    }

    /**
     * One chemical, or one company's stock of a chemical. unit is filled in by the screens (克/千克/吨).
     */
    public static class PageEntitiesBean implements Serializable {
        private String name;
        private double quality;
        private String unit;
        private String companyName;
        private String companyId;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public double getQuality() {
            return quality;
        }

        public void setQuality(double quality) {
            this.quality = quality;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getCompanyId() {
            return companyId;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }
    }
}
