/*
 * Holds one page of TagListItemBean rows with the same paging counters as ReportsListBean, but
 * without the previous and next flags. Every value is stored as set and nothing is derived, so
 * TotalPages and the size of Items agree only if the code filling the object makes them agree.
 */
package com.obsavo.doctor.response;

import java.util.List;

public class TagsContentBean {
    private int IndexFrom;
    private int PageIndex;
    private int PageSize;
    private int TotalCount;
    private int TotalPages;
    /**
     * Items stays null until setItems is called.
     */
    private List<TagListItemBean> Items;

    public int getIndexFrom() {
        return IndexFrom;
    }

    public void setIndexFrom(int indexFrom) {
        IndexFrom = indexFrom;
    }

    public int getPageIndex() {
        return PageIndex;
    }

    public void setPageIndex(int pageIndex) {
        PageIndex = pageIndex;
    }

    public int getPageSize() {
        return PageSize;
    }

    public void setPageSize(int pageSize) {
        PageSize = pageSize;
    }

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int totalCount) {
        TotalCount = totalCount;
    }

    public int getTotalPages() {
        return TotalPages;
    }

    public void setTotalPages(int totalPages) {
        TotalPages = totalPages;
    }

    public List<TagListItemBean> getItems() {
        return Items;
    }

    public void setItems(List<TagListItemBean> items) {
        Items = items;
    }

    /**
     * Items is printed through List.toString, which calls TagListItemBean.toString on each row, so
     * a large page produces a long string.
     */
    @Override
    public String toString() {
        return "TagsContentBean{" +
                "IndexFrom=" + IndexFrom +
                ", PageIndex=" + PageIndex +
                ", PageSize=" + PageSize +
                ", TotalCount=" + TotalCount +
                ", TotalPages=" + TotalPages +
                ", Items=" + Items +
                '}';
    }
}
