/*
 * Holds one page of answers under a question: the page position, the page total, and the answer
 * items on that page.
 */
package com.obsavo.doctor.response.club;

import java.util.List;

/**
 * 问题下的回答分页。
 */
public class ReplyListBean {
    private int PageIndex;
    private int TotalPages;
    /**
     * An unset Items stays null rather than empty, so callers must check it before iterating.
     */
    private List<ReplyListItem> Items;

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

    public List<ReplyListItem> getItems() {
        return Items;
    }

    public void setItems(List<ReplyListItem> items) {
        this.Items = items;
    }
}
