/*
 * Wraps one page of a paged list, with paging counters and flags alongside the Items list of
 * ItemsBean entries. Every value is stored exactly as set and the bean derives nothing, so
 * TotalPages, HasPreviousPage and HasNextPage are never recomputed from PageIndex, PageSize or
 * TotalCount. The outer class and ItemsBean each declare a fixed serialVersionUID. For the page to
 * serialize, the Items list must be a serializable List instance.
 */
package com.obsavo.doctor.response;

import java.io.Serializable;
import java.util.List;

public class PocketListBean implements Serializable{

    private static final long serialVersionUID = -6045662848536146206L;

    /**
     * The paging fields are independent ints and booleans that default to 0 and false, and nothing
     * ties them together. For example, setting TotalCount to 25 and PageSize to 10 leaves
     * TotalPages at whatever was stored, which is 0 if it was never set.
     */
    private int PageIndex;
    private int PageSize;
    private int TotalCount;
    private int TotalPages;
    private int IndexFrom;
    private boolean HasPreviousPage;
    private boolean HasNextPage;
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

    /**
     * Returns the held list itself, which is null until setItems is called.
     */
    public List<ItemsBean> getItems() {
        return Items;
    }

    public void setItems(List<ItemsBean> Items) {
        this.Items = Items;
    }

    /**
     * Shares its simple name with RemarkBean.ItemsBean, so code that uses both must qualify them
     * as PocketListBean.ItemsBean and RemarkBean.ItemsBean.
     */
    public static class ItemsBean implements Serializable {

        private static final long serialVersionUID = 657086382633768187L;
        private int Id;
        private int AccountId;
        private String ReceiveName;
        private String ReceiveAccount;
        private int PayKind;
        private String PayName;
        /**
         * Exposed through isIsVaild/setIsVaild, which under JavaBeans rules name the property
         * isVaild.
         */
        private boolean IsVaild;
        private String Remark;

        public String getCityName() {
            return CityName;
        }

        public void setCityName(String cityName) {
            CityName = cityName;
        }

        /**
         * Declared after its accessors, which Java allows. It is not part of the toString output.
         */
        private String CityName;


        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public int getAccountId() {
            return AccountId;
        }

        public void setAccountId(int AccountId) {
            this.AccountId = AccountId;
        }

        public String getReceiveName() {
            return ReceiveName;
        }

        public void setReceiveName(String ReceiveName) {
            this.ReceiveName = ReceiveName;
        }

        public String getReceiveAccount() {
            return ReceiveAccount;
        }

        public void setReceiveAccount(String ReceiveAccount) {
            this.ReceiveAccount = ReceiveAccount;
        }

        public int getPayKind() {
            return PayKind;
        }

        public void setPayKind(int PayKind) {
            this.PayKind = PayKind;
        }

        public String getPayName() {
            return PayName;
        }

        public void setPayName(String PayName) {
            this.PayName = PayName;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String Remark) {
            this.Remark = Remark;
        }

        public boolean isIsVaild() {
            return IsVaild;
        }

        public void setIsVaild(boolean IsVaild) {
            this.IsVaild = IsVaild;
        }

        /**
         * Builds the text in a fixed field order, putting string fields in single quotes except
         * Remark. With Id 3, PayKind 1 and the rest unset, the text starts ItemsBean{Id=3,
         * AccountId=0, ReceiveName='null' and ends , Remark=null, IsVaild=false}.
         */
        @Override
        public String toString() {
            return "ItemsBean{" +
                    "Id=" + Id +
                    ", AccountId=" + AccountId +
                    ", ReceiveName='" + ReceiveName + '\'' +
                    ", ReceiveAccount='" + ReceiveAccount + '\'' +
                    ", PayKind=" + PayKind +
                    ", PayName='" + PayName + '\'' +
                    ", Remark=" + Remark +
                    ", IsVaild=" + IsVaild +
                    '}';
        }
    }
}
