/*
 * Pairs the paging state kept by the Page superclass with the DangerousServiceSearchResult rows of
 * one page, held as an array that starts empty rather than null.
 */
package com.xq.policesecurityexperts.core.bean;

import com.rentefen.core.Page;

/**
 * DangerousServiceSearchResult 的分页数据
 */
public class DangerousServiceSearchResultPage extends Page {

    /**
     * 存放页面数据对象的数组
     */
    private DangerousServiceSearchResult[] pageEntities = new DangerousServiceSearchResult[0];

    /**
     * 构造函数
     */
    public DangerousServiceSearchResultPage() {
        super();
    }

    /**
     * 构造函数
     *
     * @param pgno int 页号
     * @param pgns int 页内实体记录数，即页的大小
     */
    public DangerousServiceSearchResultPage(int pgno, int pgns) {
        super(pgno, pgns);
    }

    /**
     * 取得结果集数组
     *
     * @return DangerousServiceSearchResult[]
     */
    public DangerousServiceSearchResult[] getPageEntities() {
        return pageEntities;
    }

    public void setPageEntities(DangerousServiceSearchResult[] pageEntities) {
        // The array is stored as given. A null argument replaces the initial empty array, and
        // getPageEntities then returns null.
        this.pageEntities = pageEntities;
    }
}
