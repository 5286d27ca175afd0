/*
 * Holds one page of push messages as a list of PushBaseBean items, together with the paging
 * figures for that page. The figures are stored independently, so nothing derives TotalPages,
 * IndexFrom or the has-page flags from each other, and callers get whatever values were set.
 */
package com.obsavo.doctor.response;

import com.tortenor.applibrary.push.PushBaseBean;

import java.util.List;

public class MessageBean {

    private int TotalCount;
    private int TotalPages;
    private int IndexFrom;
    private boolean HasPreviousPage;
    private boolean HasNextPage;
    /**
     * The element type is defined outside this package, so this list holds whatever PushBaseBean
     * carries.
     */
    private List<PushBaseBean> Items;
    private int PageIndex;
    private int PageSize;

    public List<PushBaseBean> getItems() {
        return Items;
    }

    public void setItems(List<PushBaseBean> items) {
        Items = items;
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

    public int getIndexFrom() {
        return IndexFrom;
    }

    public void setIndexFrom(int indexFrom) {
        IndexFrom = indexFrom;
    }

    /**
     * Both has-page flags default to false when never set, which reads the same as having no
     * further page.
     */
    public boolean isHasPreviousPage() {
        return HasPreviousPage;
    }

    public void setHasPreviousPage(boolean hasPreviousPage) {
        HasPreviousPage = hasPreviousPage;
    }

    public boolean isHasNextPage() {
        return HasNextPage;
    }

    public void setHasNextPage(boolean hasNextPage) {
        HasNextPage = hasNextPage;
    }


}
