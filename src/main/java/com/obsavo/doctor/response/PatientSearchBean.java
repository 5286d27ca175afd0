/*
 * Holds one page of patient search results: a start index, the paging counters and a list of items
 * whose type is the nested ItemBean class of CaseChildBean. Every method stores or returns one
 * field, except toString, which prints them all, and the page has no previous-page or next-page
 * flags.
 */
package com.obsavo.doctor.response;

import java.util.List;

public class PatientSearchBean {

    /**
     * IndexFrom : 0
     * PageIndex : 0
     * PageSize : 0
     * TotalCount : 0
     * TotalPages : 0
     */

    private int IndexFrom;
    private int PageIndex;
    private int PageSize;
    private int TotalCount;
    private int TotalPages;
    /**
     * The element type belongs to another class, so a change to CaseChildBean.ItemBean changes
     * what this page carries. The getter returns this same list, and it is null until set.
     */
    private List<CaseChildBean.ItemBean> Items;

    public int getIndexFrom() {
        return IndexFrom;
    }

    public void setIndexFrom(int IndexFrom) {
        this.IndexFrom = IndexFrom;
    }

    public int getPageIndex() {
        return PageIndex;
    }

    public void setPageIndex(int PageIndex) {
        this.PageIndex = PageIndex;
    }

    public int getPageSize() {
        return PageSize;
    }

    public void setPageSize(int PageSize) {
        this.PageSize = PageSize;
    }

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int TotalCount) {
        this.TotalCount = TotalCount;
    }

    public int getTotalPages() {
        return TotalPages;
    }

    public void setTotalPages(int TotalPages) {
        this.TotalPages = TotalPages;
    }

    public List<CaseChildBean.ItemBean> getItems() {
        return Items;
    }

    public void setItems(List<CaseChildBean.ItemBean> Items) {
        this.Items = Items;
    }


    @Override
    public String toString() {
        // String concatenation prints an unset Items as null. A set list prints in the list's own
        // format, built from each element's toString.
        return "PatientSearchBean{" +
                "IndexFrom=" + IndexFrom +
                ", PageIndex=" + PageIndex +
                ", PageSize=" + PageSize +
                ", TotalCount=" + TotalCount +
                ", TotalPages=" + TotalPages +
                ", Items=" + Items +
                '}';
    }
}
