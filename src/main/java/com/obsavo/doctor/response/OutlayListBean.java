/*
 * Holds one page of payout records: the paging counters and a list of entries, where each entry
 * carries an account id, receiver details, a pay kind, an amount, a status with its display name,
 * a kind name, a remark and a create time. Every method only stores or returns a field, so the
 * counters and the list come back exactly as they were set. Unlike the order list page, this class
 * is not Serializable.
 */
package com.obsavo.doctor.response;

import java.util.List;

public class OutlayListBean {


    /**
     * PageIndex : 0
     * PageSize : 0
     * TotalCount : 0
     * TotalPages : 0
     * HasPreviousPage : true
     * HasNextPage : true
     * Items : [{"AccountId":0,"ReceiveName":"","ReceiveAccount":"","PayKind":0,"ReceiveSeriesNumber":"","Amount":0,"SeriesNumber":"","Status":0,"Remark":"","CreateTime":""}]
     */

    private int PageIndex;
    /**
     * The counters are independent of each other and of the list. A page with TotalCount 45 and
     * PageSize 20 would usually report TotalPages 3, but that holds only if the values were set
     * that way.
     */
    private int PageSize;
    private int TotalCount;
    private int TotalPages;
    private boolean HasPreviousPage;
    private boolean HasNextPage;
    /**
     * Declared as List, unlike the ArrayList the order page uses. The getter returns this same
     * list, so changes made through the result change the bean, and it is null until set.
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
     * One payout entry. Several of its fields have the same names as fields in OutlayBean but
     * different types.
     */
    public static class ItemsBean {
        /**
         * AccountId : 0
         * ReceiveName :
         * ReceiveAccount :
         * PayKind : 0
         * ReceiveSeriesNumber :
         * Amount : 0
         * SeriesNumber :
         * Status : 0
         * Remark :
         * CreateTime :
         */

        private int AccountId;
        private String ReceiveName;
        private String ReceiveAccount;
        private int PayKind;
        private String ReceiveSeriesNumber;
        /**
         * Float here, against the text Amount in OutlayBean. The float keeps about seven
         * significant digits.
         */
        private float Amount;
        private String SeriesNumber;
        private int Status;
        private String Remark;
        private String CreateTime;
        /**
         * KindName and StatusName do not appear in the sample above. They hold display texts next
         * to the numeric PayKind and Status, with no mapping between them in this class.
         */
        private String KindName;
        private String StatusName;

        public String getStatusName() {
            return StatusName;
        }

        public void setStatusName(String statusName) {
            StatusName = statusName;
        }

        public String getKindName() {
            return KindName;
        }

        public void setKindName(String kindName) {
            KindName = kindName;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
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

        public String getReceiveSeriesNumber() {
            return ReceiveSeriesNumber;
        }

        public void setReceiveSeriesNumber(String ReceiveSeriesNumber) {
            this.ReceiveSeriesNumber = ReceiveSeriesNumber;
        }

        public float getAmount() {
            return Amount;
        }

        public void setAmount(float Amount) {
            this.Amount = Amount;
        }

        public String getSeriesNumber() {
            return SeriesNumber;
        }

        public void setSeriesNumber(String SeriesNumber) {
            this.SeriesNumber = SeriesNumber;
        }

        public int getStatus() {
            return Status;
        }

        public void setStatus(int Status) {
            this.Status = Status;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String Remark) {
            this.Remark = Remark;
        }
    }
}
