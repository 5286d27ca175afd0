/*
 * Wraps one page of paged entries whose items carry Id, DoctorPatientId, Content and FollowDate.
 * The paging fields match PocketListBean's and, as there, are stored exactly as set, with no value
 * derived from another. So HasNextPage stays false until it is set, even when PageIndex is below
 * TotalPages.
 */
package com.obsavo.doctor.response;

import java.io.Serializable;
import java.util.List;

public class RemarkBean implements Serializable{

    private static final long serialVersionUID = 369073212321167797L;

    private int PageIndex;
    private int PageSize;
    private int TotalCount;
    private int TotalPages;
    private int IndexFrom;
    private boolean HasPreviousPage;
    private boolean HasNextPage;
    /**
     * Null until setItems is called. The getter hands out this same list, so changes made by a
     * caller show in the bean.
     */
    private List<ItemsBean> Items;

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

    public int getIndexFrom() {
        return IndexFrom;
    }

    public void setIndexFrom(int IndexFrom) {
        this.IndexFrom = IndexFrom;
    }

    public boolean isHasPreviousPage() {
        return HasPreviousPage;
    }

    public void setHasPreviousPage(boolean HasPreviousPage) {
        this.HasPreviousPage = HasPreviousPage;
    }

    public boolean isHasNextPage() {
        return HasNextPage;
    }

    public void setHasNextPage(boolean HasNextPage) {
        this.HasNextPage = HasNextPage;
    }

    public List<ItemsBean> getItems() {
        return Items;
    }

    public void setItems(List<ItemsBean> Items) {
        this.Items = Items;
    }

    /**
     * Its fixed serialVersionUID keeps streams readable across compatible member changes and is
     * independent of the outer class's identifier.
     */
    public static class ItemsBean implements Serializable{
        private static final long serialVersionUID = 6066154287785164436L;

        private int Id;
        /**
         * DoctorPatientId is a plain int, 0 when absent, and is not checked against any other id.
         */
        private int DoctorPatientId;
        private String Content;
        /**
         * FollowDate is a String, so no date parsing or ordering happens, and list order is
         * whatever was set.
         */
        private String FollowDate;

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public int getDoctorPatientId() {
            return DoctorPatientId;
        }

        public void setDoctorPatientId(int DoctorPatientId) {
            this.DoctorPatientId = DoctorPatientId;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        public String getFollowDate() {
            return FollowDate;
        }

        public void setFollowDate(String FollowDate) {
            this.FollowDate = FollowDate;
        }
    }
}
