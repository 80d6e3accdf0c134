/*
 * Holds one page of stock operation records: paging numbers plus a list of nested records that
 * name a company, an item, quantities, the people involved and a time. Every setter stores its
 * argument unchecked and every getter returns it as is. The class therefore keeps no rule between
 * its fields, and whoever fills it decides whether the counts match the list.
 */
package com.xq.policesecurityexperts.core.bean;

import java.util.List;

public class PoliceEndangeredBean {

    /**
     * Paging ints read 0 until set; a zero page size or page count is accepted like any other
     * value.
     */
    private int pageNo;
    private int pageSize;
    private int allEntitiesCount;
    private int allPagesCount;
    private int pageIndex;

    /**
     * Null until set, and held by reference: setPageEntities keeps the caller's list, so changes
     * made through either reference are visible to both.
     */
    private List<PageEntitiesBean> pageEntities;

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getAllEntitiesCount() {
        return allEntitiesCount;
    }

    public void setAllEntitiesCount(int allEntitiesCount) {
        this.allEntitiesCount = allEntitiesCount;
    }

    public int getAllPagesCount() {
        return allPagesCount;
    }

    public void setAllPagesCount(int allPagesCount) {
        this.allPagesCount = allPagesCount;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public List<PageEntitiesBean> getPageEntities() {
        return pageEntities;
    }

    public void setPageEntities(List<PageEntitiesBean> pageEntities) {
        this.pageEntities = pageEntities;
    }

    /**
     * Static nested record type; it needs no outer instance and shares no fields with it.
     */
    public static class PageEntitiesBean {
        private String pkOperating;
        private String companyId;
        private String companyName;
        private String name;
        private String type;
        /**
         * The two quantities are doubles, so they can hold fractions and start at 0.0; the unit
         * string beside them stays null unless set.
         */
        private double operatingQuality;
        private double inStockQuality;
        private String unit;
        /**
         * An int code with default 0; this class attaches no meaning or range check to the number,
         * so 0 from an unset field looks like any other code.
         */
        private int operatingType;
        private String operatingPersonId;
        private String operatingPersonName;
        /**
         * The two warehouse managers are kept as separate numbered id and name pairs rather than a
         * list, so each pair is read and set on its own and either can be null.
         */
        private String warehouseManager1Id;
        private String warehouseManager1Name;
        private String warehouseManager2Id;
        private String warehouseManager2Name;
        /**
         * Holds only a name string; the class does not load or check any image.
         */
        private String imageName;
        /**
         * Primitive long that reads 0 when unset; the class does not state its unit.
         */
        private long time;
        private String remark;

        public String getPkOperating() {
            return pkOperating;
        }

        public void setPkOperating(String pkOperating) {
            this.pkOperating = pkOperating;
        }

        public String getCompanyId() {
            return companyId;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public double getOperatingQuality() {
            return operatingQuality;
        }

        /**
         * Stores the value unchecked; negative, NaN or infinite doubles are kept as given.
         */
        public void setOperatingQuality(double operatingQuality) {
            this.operatingQuality = operatingQuality;
        }

        public double getInStockQuality() {
            return inStockQuality;
        }

        public void setInStockQuality(double inStockQuality) {
            this.inStockQuality = inStockQuality;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public int getOperatingType() {
            return operatingType;
        }

        public void setOperatingType(int operatingType) {
            this.operatingType = operatingType;
        }

        public String getOperatingPersonId() {
            return operatingPersonId;
        }

        public void setOperatingPersonId(String operatingPersonId) {
            this.operatingPersonId = operatingPersonId;
        }

        public String getOperatingPersonName() {
            return operatingPersonName;
        }

        public void setOperatingPersonName(String operatingPersonName) {
            this.operatingPersonName = operatingPersonName;
        }

        public String getWarehouseManager1Id() {
            return warehouseManager1Id;
        }

        public void setWarehouseManager1Id(String warehouseManager1Id) {
            this.warehouseManager1Id = warehouseManager1Id;
        }

        public String getWarehouseManager1Name() {
            return warehouseManager1Name;
        }

        public void setWarehouseManager1Name(String warehouseManager1Name) {
            this.warehouseManager1Name = warehouseManager1Name;
        }

        public String getWarehouseManager2Id() {
            return warehouseManager2Id;
        }

        public void setWarehouseManager2Id(String warehouseManager2Id) {
            this.warehouseManager2Id = warehouseManager2Id;
        }

        public String getWarehouseManager2Name() {
            return warehouseManager2Name;
        }

        public void setWarehouseManager2Name(String warehouseManager2Name) {
            this.warehouseManager2Name = warehouseManager2Name;
        }

        public String getImageName() {
            return imageName;
        }

        public void setImageName(String imageName) {
            this.imageName = imageName;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
