package com.xq.policesecurityexperts.core.bean;

import java.util.List;

/**
 * One page of an enterprise's chemical stock.
 */
public class ChemistryInventoryBean {
    private List<PageEntitiesBean> pageEntities;

    public List<PageEntitiesBean> getPageEntities() {
        return pageEntities;
    }

    /**
     * One chemical in stock. The server sends quality in grams; the screen sets the unit it shows.
     */
    public static class PageEntitiesBean {
        private String name;
        private double quality;
        private String unit;
        private String remark;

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

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
