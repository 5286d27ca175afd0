/*
 * Holds one page of questions together with paging totals for the whole result.
 */
package com.obsavo.doctor.response.club;

import java.util.List;

/**
 * 问题分页。
 */
public class TopicListBean {
    private int PageIndex;
    private int TotalPages;
    /**
     * Counts questions over all pages, while Items holds only this page, so Items.size() can be
     * smaller.
     */
    private int TotalCount;
    /**
     * Null until set, not an empty list.
     */
    private List<TopicListItem> Items;

    public int getPageIndex() {
        return PageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.PageIndex = pageIndex;
    }

    public int getTotalPages() {
        return TotalPages;
    }

    public void setTotalPages(int totalPages) {
        this.TotalPages = totalPages;
    }

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int totalCount) {
        this.TotalCount = totalCount;
    }

    public List<TopicListItem> getItems() {
        return Items;
    }

    public void setItems(List<TopicListItem> items) {
        this.Items = items;
    }
}
