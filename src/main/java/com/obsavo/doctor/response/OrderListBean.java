/*
 * Holds one page of orders as a tree of plain data holders: the outer object carries the paging
 * counters and the list of order entries, and each entry nests its schedule details, the two
 * parties, a review, a refund, payment details and phone details in their own static classes.
 * Apart from one toString, every method only stores or returns a field, so nothing here computes,
 * checks or converts a value. Whoever builds the object sets the values, and readers get them back
 * unchanged, including the very list the outer object holds. Every class here implements
 * Serializable, so a whole page, with its entries and their nested parts, can be written out and
 * read back as one object graph.
 */
package com.obsavo.doctor.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The outer class and most nested classes declare the same serialVersionUID value. Changing it on
 * one class makes streams written before the change fail to read back into that class.
 */
public class OrderListBean implements Serializable{

    /**
     * HasPreviousPage : true
     * HasNextPage : true
     * PageIndex : 0
     * PageSize : 0
     * TotalCount : 0
     * TotalPages : 0
     * Items : [{"OrderNumber":"","Status":0,"Amount":0,"Subsidies":0,"Discount":0,"Remark":"","OrderMode":0,"CreateTime":"","OrderInfo":{"StartTime":"","EndTime":"","Address":"","SellerConfirmTimeExpire":"","IsCompletedTreatment":true},"SellerBuyer":{"BuyerId":0,"BuyerNumber":"","BuyerName":"","BuyerPhone":"","DoctorNumber":"","DoctorName":"","DoctorId":0},"OrderReviewModel":{"Remark":"","Star":0},"Refund":{"PayKind":0,"RefundKind":0,"RefundAmount":0,"Remark":"","PenaltyRemark":"","Status":0},"PayInfo":{"PayKind":0,"PayTime":"","Receiver":"","Payer":""}}]
     */

    private static final long serialVersionUID = -6987470337471101346L;
    /**
     * Both flags are stored exactly as set. Nothing here derives them from PageIndex or
     * TotalPages, so they can disagree with those counters if a caller sets them that way. An
     * unset flag reads as false.
     */
    private boolean HasPreviousPage;
    private boolean HasNextPage;
    /**
     * An unset counter reads as 0, which is the same value the sample shows, so a getter cannot
     * tell an unset counter from a real zero.
     */
    private int PageIndex;
    private int PageSize;
    /**
     * TotalCount and TotalPages are independent fields. With 45 orders at 20 per page, a caller
     * would expect TotalPages to be 3, but the value comes back only if it was set that way.
     */
    private int TotalCount;
    private int TotalPages;
    /**
     * The field is declared as ArrayList rather than List, which is what makes the setter below
     * demand an ArrayList. It is null until set, not an empty list.
     */
    private ArrayList<ItemsBean> Items;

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

    /**
     * Returns the held list itself under the wider List type. Adding to or removing from the
     * result changes this bean's contents. Callers must handle null when setItems was never
     * called.
     */
    public List<ItemsBean> getItems() {
        return Items;
    }

    /**
     * Accepts only an ArrayList and keeps that exact reference. A caller holding some other List
     * must first copy it into a new ArrayList, and later changes the caller makes to the passed
     * list show through getItems.
     */
    public void setItems(ArrayList<ItemsBean> Items) {
        this.Items = Items;
    }

    /**
     * One order entry. The scalar fields describe the order itself, and the six object-typed
     * fields point to nested holders that stay null unless they were set, so a chain such as
     * getOrderInfo().getAddress() throws NullPointerException on an entry without schedule
     * details.
     */
    public static class ItemsBean implements Serializable{

        /**
         * OrderNumber :
         * Status : 0
         * Amount : 0
         * Subsidies : 0
         * Discount : 0
         * Remark :
         * OrderMode : 0
         * CreateTime :
         * OrderInfo : {"StartTime":"","EndTime":"","Address":"","SellerConfirmTimeExpire":"","IsCompletedTreatment":true,"Description":"","CancelTime":"","Extension":{"PersonalDuration":""}}
         * SellerBuyer : {"BuyerId":0,"BuyerNumber":"","BuyerName":"","BuyerPhone":"","DoctorNumber":"","DoctorName":"","DoctorId":0}
         * OrderReviewModel : {"Remark":"","Star":0}
         * Refund : {"PayKind":0,"RefundKind":0,"RefundAmount":0,"Remark":"","PenaltyRemark":"","Status":0}
         * PayInfo : {"PayKind":0,"PayTime":"","Receiver":"","Payer":""}
         */



        private static final long serialVersionUID = -6987470337471101346L;
        private String OrderNumber;
        /**
         * Status keeps the numeric code, and StatusName further down keeps a display text. The two
         * are set separately, and no code here keeps them in step.
         */
        private int Status;
        /**
         * Amount and Discount are float, so they keep fractional parts, while Subsidies is an int
         * and holds whole numbers only. Sums across these fields mix the two types, and float
         * carries about seven significant digits.
         */
        private float Amount;
        private int Subsidies;
        private float Discount;
        private String Remark;
        /**
         * OrderMode and OrderModeName form another pair of code and text, with no mapping between
         * them in this class. The same holds for CancelKind and CancelKindName.
         */
        private int OrderMode;
        private String OrderModeName;
        /**
         * The time stays text. No date parsing or format check happens here, so comparing or
         * sorting times is up to the reader.
         */
        private String CreateTime;
        private OrderInfoBean OrderInfo;
        private SellerBuyerBean SellerBuyer;
        private OrderReviewModelBean OrderReviewModel;
        private RefundBean Refund;
        private PayInfoBean PayInfo;
        /**
         * This field and the ones after it do not appear in the sample above. They stay at their
         * defaults (0, false or null) unless set.
         */
        private float Penalty;
        private int CancelKind;
        private String CancelKindName;
        private String StatusName;
        /**
         * This field has the same name as the nested PhoneInfo type. In the setter, the bare name
         * PhoneInfo refers to the field, because the parameter is spelled phoneInfo.
         */
        private PhoneInfo PhoneInfo;
        /**
         * An int, unlike the float Amount, so a fee with a fraction cannot be held here.
         */
        private int TransferTreatmentFee;
        private boolean IsTransferTreatment;

        public ItemsBean.PhoneInfo getPhoneInfo() {
            return PhoneInfo;
        }

        public void setPhoneInfo(ItemsBean.PhoneInfo phoneInfo) {
            PhoneInfo = phoneInfo;
        }

        public String getOrderModeName() {
            return OrderModeName;
        }

        public void setOrderModeName(String orderModeName) {
            OrderModeName = orderModeName;
        }



        public float getPenalty() {
            return Penalty;
        }

        public void setPenalty(float penalty) {
            Penalty = penalty;
        }

        public int getCancelKind() {
            return CancelKind;
        }

        public void setCancelKind(int cancelKind) {
            CancelKind = cancelKind;
        }

        public String getCancelKindName() {
            return CancelKindName;
        }

        public void setCancelKindName(String cancelKindName) {
            CancelKindName = cancelKindName;
        }

        public String getStatusName() {
            return StatusName;
        }

        public void setStatusName(String statusName) {
            StatusName = statusName;
        }

        public PayInfoBean getPayInfo() {
            return PayInfo;
        }

        public void setPayInfo(PayInfoBean PayInfo) {
            this.PayInfo = PayInfo;
        }

        public OrderInfoBean getOrderInfo() {
            return OrderInfo;
        }

        public void setOrderInfo(OrderInfoBean OrderInfo) {
            this.OrderInfo = OrderInfo;
        }

        public SellerBuyerBean getSellerBuyer() {
            return SellerBuyer;
        }

        public void setSellerBuyer(SellerBuyerBean SellerBuyer) {
            this.SellerBuyer = SellerBuyer;
        }

        public OrderReviewModelBean getOrderReviewModel() {
            return OrderReviewModel;
        }

        public void setOrderReviewModel(OrderReviewModelBean OrderReviewModel) {
            this.OrderReviewModel = OrderReviewModel;
        }

        public RefundBean getRefund() {
            return Refund;
        }

        public void setRefund(RefundBean Refund) {
            this.Refund = Refund;
        }

        public String getOrderNumber() {
            return OrderNumber;
        }

        public void setOrderNumber(String OrderNumber) {
            this.OrderNumber = OrderNumber;
        }

        public int getStatus() {
            return Status;
        }

        public void setStatus(int Status) {
            this.Status = Status;
        }

        public float getAmount() {
            return Amount;
        }

        public void setAmount(float Amount) {
            this.Amount = Amount;
        }

        public int getSubsidies() {
            return Subsidies;
        }

        public void setSubsidies(int Subsidies) {
            this.Subsidies = Subsidies;
        }

        public float getDiscount() {
            return Discount;
        }

        public void setDiscount(float Discount) {
            this.Discount = Discount;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String Remark) {
            this.Remark = Remark;
        }

        public int getOrderMode() {
            return OrderMode;
        }

        public void setOrderMode(int OrderMode) {
            this.OrderMode = OrderMode;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public int getTransferTreatmentFee() {
            return TransferTreatmentFee;
        }

        public void setTransferTreatmentFee(int transferTreatmentFee) {
            TransferTreatmentFee = transferTreatmentFee;
        }

        /**
         * The getter name is formed by putting "is" before the field name IsTransferTreatment.
         * Tools that find properties by getter name see it under that doubled form.
         */
        public boolean isIsTransferTreatment() {
            return IsTransferTreatment;
        }

        public void setIsTransferTreatment(boolean isTransferTreatment) {
            IsTransferTreatment = isTransferTreatment;
        }

        /**
         * Schedule details of an order. Every value is text except the completion flag and the
         * nested Extension holder.
         */
        public static class OrderInfoBean implements Serializable{
            /**
             * StartTime :
             * EndTime :
             * Address :
             * SellerConfirmTimeExpire :
             * IsCompletedTreatment : true
             * Description :
             * CancelTime :
             * Extension : {"PersonalDuration":""}
             */

            private static final long serialVersionUID = -6987470337471101346L;
            private String StartTime;
            private String EndTime;
            private String Address;
            /**
             * Reads as false when unset, even though the sample shows true.
             */
            private boolean IsCompletedTreatment;
            private String SellerConfirmTimeExpire;
            private String Description;
            private String CancelTime;
            /**
             * Null unless set, so the personal duration must be reached with a null check on
             * getExtension() first.
             */
            private ExtensionBean Extension;

            public String getStartTime() {
                return StartTime;
            }

            public void setStartTime(String StartTime) {
                this.StartTime = StartTime;
            }

            public String getEndTime() {
                return EndTime;
            }

            public void setEndTime(String EndTime) {
                this.EndTime = EndTime;
            }

            public String getAddress() {
                return Address;
            }

            public void setAddress(String Address) {
                this.Address = Address;
            }

            public boolean isIsCompletedTreatment() {
                return IsCompletedTreatment;
            }

            public void setIsCompletedTreatment(boolean IsCompletedTreatment) {
                this.IsCompletedTreatment = IsCompletedTreatment;
            }

            public String getSellerConfirmTimeExpire() {
                return SellerConfirmTimeExpire;
            }

            public void setSellerConfirmTimeExpire(String SellerConfirmTimeExpire) {
                this.SellerConfirmTimeExpire = SellerConfirmTimeExpire;
            }

            public String getDescription() {
                return Description;
            }

            public void setDescription(String Description) {
                this.Description = Description;
            }

            public String getCancelTime() {
                return CancelTime;
            }

            public void setCancelTime(String CancelTime) {
                this.CancelTime = CancelTime;
            }

            public ExtensionBean getExtension() {
                return Extension;
            }

            public void setExtension(ExtensionBean Extension) {
                this.Extension = Extension;
            }

            /**
             * Declares no serialVersionUID of its own, so Java computes one from the class shape.
             * Adding or renaming a field changes that value, and streams written before the change
             * then fail to read back.
             */
            public static class ExtensionBean implements Serializable {
                /**
                 * PersonalDuration :
                 */

                private String PersonalDuration;

                public String getPersonalDuration() {
                    return PersonalDuration;
                }

                public void setPersonalDuration(String PersonalDuration) {
                    this.PersonalDuration = PersonalDuration;
                }
            }
        }

        /**
         * The buyer, seller and doctor tied to an order, each as id, number and name, plus phone
         * numbers and account ids.
         */
        public static class SellerBuyerBean implements Serializable{
            /**
             * BuyerId : 0
             * BuyerNumber :
             * BuyerName :
             * BuyerPhone :
             * DoctorNumber :
             * DoctorName :
             * DoctorId : 0
             */

            private static final long serialVersionUID = -6987470337471101346L;
            /**
             * BuyerId is an int, while DoctorId and SellerId are long. An id above 2147483647 fits
             * the long fields but not BuyerId.
             */
            private int BuyerId;
            private String BuyerNumber;
            private String BuyerName;
            private String BuyerPhone;
            private String DoctorNumber;
            private String DoctorName;
            private long DoctorId;

            /**
             * These six fields do not appear in the sample above.
             */
            private String BuyerAccId;
            private String SellerAccId;
            private long SellerId;
            private String SellerNumber;
            private String SellerName;
            private String SellerPhone;

            @Override
            public String toString() {
                // Prints only the seven fields from the sample, so the account ids and all seller
                // fields never show in this text. BuyerPhone is printed in full, and unset strings
                // print as null.
                return "SellerBuyerBean{" +
                        "BuyerId=" + BuyerId +
                        ", BuyerNumber='" + BuyerNumber + '\'' +
                        ", BuyerName='" + BuyerName + '\'' +
                        ", BuyerPhone='" + BuyerPhone + '\'' +
                        ", DoctorNumber='" + DoctorNumber + '\'' +
                        ", DoctorName='" + DoctorName + '\'' +
                        ", DoctorId=" + DoctorId +
                        '}';
            }

            public String getBuyerAccId() {
                return BuyerAccId;
            }

            public void setBuyerAccId(String buyerAccId) {
                BuyerAccId = buyerAccId;
            }

            public String getSellerAccId() {
                return SellerAccId;
            }

            public void setSellerAccId(String sellerAccId) {
                SellerAccId = sellerAccId;
            }

            public long getSellerId() {
                return SellerId;
            }

            public void setSellerId(long sellerId) {
                SellerId = sellerId;
            }

            public String getSellerNumber() {
                return SellerNumber;
            }

            public void setSellerNumber(String sellerNumber) {
                SellerNumber = sellerNumber;
            }

            public String getSellerName() {
                return SellerName;
            }

            public void setSellerName(String sellerName) {
                SellerName = sellerName;
            }

            public String getSellerPhone() {
                return SellerPhone;
            }

            public void setSellerPhone(String sellerPhone) {
                SellerPhone = sellerPhone;
            }

            public String getDoctorNumber() {
                return DoctorNumber;
            }

            public void setDoctorNumber(String DoctorNumber) {
                this.DoctorNumber = DoctorNumber;
            }

            public String getDoctorName() {
                return DoctorName;
            }

            public void setDoctorName(String DoctorName) {
                this.DoctorName = DoctorName;
            }

            public long getDoctorId() {
                return DoctorId;
            }

            public void setDoctorId(long DoctorId) {
                this.DoctorId = DoctorId;
            }

            public int getBuyerId() {
                return BuyerId;
            }

            public void setBuyerId(int BuyerId) {
                this.BuyerId = BuyerId;
            }

            public String getBuyerNumber() {
                return BuyerNumber;
            }

            public void setBuyerNumber(String BuyerNumber) {
                this.BuyerNumber = BuyerNumber;
            }

            public String getBuyerName() {
                return BuyerName;
            }

            public void setBuyerName(String BuyerName) {
                this.BuyerName = BuyerName;
            }

            public String getBuyerPhone() {
                return BuyerPhone;
            }

            public void setBuyerPhone(String BuyerPhone) {
                this.BuyerPhone = BuyerPhone;
            }
        }

        /**
         * An order's review: a free-text remark and an int star count. Nothing limits the star
         * value to any range.
         */
        public static class OrderReviewModelBean implements Serializable{
            /**
             * Remark :
             * Star : 0
             */

            private static final long serialVersionUID = -6987470337471101346L;
            private String Remark;
            private int Star;

            public String getRemark() {
                return Remark;
            }

            public void setRemark(String Remark) {
                this.Remark = Remark;
            }

            public int getStar() {
                return Star;
            }

            public void setStar(int Star) {
                this.Star = Star;
            }
        }

        /**
         * Refund details of an order. PayKind, RefundKind and Status are numeric codes with no
         * text names in this class.
         */
        public static class RefundBean implements Serializable{
            /**
             * PayKind : 0
             * RefundKind : 0
             * RefundAmount : 0
             * Remark :
             * PenaltyRemark :
             * Status : 0
             */

            private static final long serialVersionUID = -6987470337471101346L;
            private int PayKind;
            private int RefundKind;
            /**
             * Float, like the order Amount. Nothing here compares it with the order Amount or with
             * the penalty.
             */
            private float RefundAmount;
            private String Remark;
            private String PenaltyRemark;
            private int Status;
            /**
             * Not in the sample above, so it stays null unless set.
             */
            private String RefundNumber;

            public String getRefundNumber() {
                return RefundNumber;
            }

            public void setRefundNumber(String refundNumber) {
                RefundNumber = refundNumber;
            }

            public int getPayKind() {
                return PayKind;
            }

            public void setPayKind(int PayKind) {
                this.PayKind = PayKind;
            }

            public int getRefundKind() {
                return RefundKind;
            }

            public void setRefundKind(int RefundKind) {
                this.RefundKind = RefundKind;
            }

            public float getRefundAmount() {
                return RefundAmount;
            }

            public void setRefundAmount(float RefundAmount) {
                this.RefundAmount = RefundAmount;
            }

            public String getRemark() {
                return Remark;
            }

            public void setRemark(String Remark) {
                this.Remark = Remark;
            }

            public String getPenaltyRemark() {
                return PenaltyRemark;
            }

            public void setPenaltyRemark(String PenaltyRemark) {
                this.PenaltyRemark = PenaltyRemark;
            }

            public int getStatus() {
                return Status;
            }

            public void setStatus(int Status) {
                this.Status = Status;
            }
        }

        /**
         * Payment details of an order. The pay time is kept as text and PayKind as a numeric code.
         */
        public static class PayInfoBean implements Serializable{
            /**
             * PayKind : 0
             * PayTime :
             * Receiver :
             * Payer :
             */

            private static final long serialVersionUID = -6987470337471101346L;
            private int PayKind;
            private String PayTime;
            private String Receiver;
            private String Payer;

            public int getPayKind() {
                return PayKind;
            }

            public void setPayKind(int PayKind) {
                this.PayKind = PayKind;
            }

            public String getPayTime() {
                return PayTime;
            }

            public void setPayTime(String PayTime) {
                this.PayTime = PayTime;
            }

            public String getReceiver() {
                return Receiver;
            }

            public void setReceiver(String Receiver) {
                this.Receiver = Receiver;
            }

            public String getPayer() {
                return Payer;
            }

            public void setPayer(String Payer) {
                this.Payer = Payer;
            }
        }



        /**
         * Phone details of an order. This holder declares its own serialVersionUID, different from
         * the value shared by the other holders.
         */
        public static class PhoneInfo implements Serializable {

            private static final long serialVersionUID = -2177970417891170726L;
            /**
             * SellerMessageStatus : 0
             * TotalTime : 0
             */

            public int TotalTime;
            /**
             * Both fields are public, so they can be written directly without the setters. The
             * setters add no checks, so both routes leave the same state.
             */
            public int SellerMessageStatus;

            public int getTotalTime() {
                return TotalTime;
            }

            public void setTotalTime(int totalTime) {
                TotalTime = totalTime;
            }

            public int getSellerMessageStatus() {
                return SellerMessageStatus;
            }

            public void setSellerMessageStatus(int sellerMessageStatus) {
                SellerMessageStatus = sellerMessageStatus;
            }
        }
    }



}
