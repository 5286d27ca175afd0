/*
 * A page of comments with its paging numbers. Unlike IncomeListBean it has no next-page flag, so
 * whether more pages exist is derived from PageIndex and TotalPages.
 */
package com.obsavo.doctor.response.club;

import java.util.List;

/**
 * 评论分页。
 */
public class CommentListBean {
    private int PageIndex;
    private int TotalPages;
    /**
     * A separate count kept beside TotalPages; neither is computed from the other here.
     */
    private int TotalCount;
    private List<CommentListItem> Items;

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

    public List<CommentListItem> getItems() {
        return Items;
    }

    public void setItems(List<CommentListItem> items) {
        this.Items = items;
    }
}
