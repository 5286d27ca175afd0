/*
 * A page of my answers holding PageIndex, TotalPages and the items. Unlike CommentListBean it has
 * no total count.
 */
package com.obsavo.doctor.response.club;

import java.util.List;

/**
 * 我的回答分页。
 */
public class MyAnswerBean {
    private int PageIndex;
    private int TotalPages;
    private List<MyAnswerItem> Items;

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

    public List<MyAnswerItem> getItems() {
        return Items;
    }

    public void setItems(List<MyAnswerItem> items) {
        this.Items = items;
    }
}
