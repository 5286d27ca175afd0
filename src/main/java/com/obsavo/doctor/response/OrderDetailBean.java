/*
 * Holds the full detail of one order. Top-level fields give the number, status code, amount,
 * subsidies, discount, remark, mode, creation time, transfer fee and transfer flag. Five nested
 * parts cover payment, the order's schedule and place, the buyer, the review and the refund. Each
 * part is its own static nested type reached through one getter and stays null until set, so
 * callers must check a part before reading through it. No member has logic: values return as set,
 * with numbers defaulting to 0 and flags to false.
 */
package com.obsavo.doctor.response;

public class OrderDetailBean {

    private String OrderNumber;
    /**
     * Status and OrderMode are int codes with no values defined here, and they default to 0 when
     * unset, which callers cannot tell apart from a real code 0.
     */
    private int Status;
    /**
     * Amount is a float while Subsidies, Discount and TransferTreatmentFee are ints, and nothing
     * here combines them: Amount 99.5 and Discount 10 stay two separate stored values.
     */
    private float Amount;
    private int Subsidies;
    private int Discount;
    private String Remark;
    private int OrderMode;
    private String CreateTime;
    private int TransferTreatmentFee;
    /**
     * IsTransferTreatment and TransferTreatmentFee are not tied together, so a fee can be set
     * while the flag stays false.
     */
    private boolean IsTransferTreatment;
    private PayInfoBean PayInfo;
    /**
     * Inside this class the name OrderInfoBean resolves to the nested
     * OrderDetailBean.OrderInfoBean, which shadows the same-package top-level OrderInfoBean. The
     * two types have different fields and cannot be swapped.
     */
    private OrderInfoBean OrderInfo;
    private SellerBuyerBean SellerBuyer;
    private OrderReviewModelBean OrderReviewModel;
    private RefundBean Refund;

    public PayInfoBean getPayInfo() {
        return PayInfo;
    }

    public void setPayInfo(PayInfoBean payInfo) {
        PayInfo = payInfo;
    }

    public OrderInfoBean getOrderInfo() {
        return OrderInfo;
    }

    public void setOrderInfo(OrderInfoBean orderInfo) {
        OrderInfo = orderInfo;
    }

    public SellerBuyerBean getSellerBuyer() {
        return SellerBuyer;
    }

    public void setSellerBuyer(SellerBuyerBean sellerBuyer) {
        SellerBuyer = sellerBuyer;
    }

    public OrderReviewModelBean getOrderReviewModel() {
        return OrderReviewModel;
    }

    public void setOrderReviewModel(OrderReviewModelBean orderReviewModel) {
        OrderReviewModel = orderReviewModel;
    }

    public RefundBean getRefund() {
        return Refund;
    }

    public void setRefund(RefundBean refund) {
        Refund = refund;
    }

    public String getOrderNumber() {
        return OrderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        OrderNumber = orderNumber;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public float getAmount() {
        return Amount;
    }

    public void setAmount(float amount) {
        Amount = amount;
    }

    public int getSubsidies() {
        return Subsidies;
    }

    public void setSubsidies(int subsidies) {
        Subsidies = subsidies;
    }

    public int getDiscount() {
        return Discount;
    }

    public void setDiscount(int discount) {
        Discount = discount;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public int getOrderMode() {
        return OrderMode;
    }

    public void setOrderMode(int orderMode) {
        OrderMode = orderMode;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public int getTransferTreatmentFee() {
        return TransferTreatmentFee;
    }

    public void setTransferTreatmentFee(int transferTreatmentFee) {
        TransferTreatmentFee = transferTreatmentFee;
    }

    /**
     * The getter keeps the field's Is prefix after the is, giving isIsTransferTreatment, which
     * pairs with setIsTransferTreatment.
     */
    public boolean isIsTransferTreatment() {
        return IsTransferTreatment;
    }

    public void setIsTransferTreatment(boolean isTransferTreatment) {
        IsTransferTreatment = isTransferTreatment;
    }

    public static class PayInfoBean {

        /**
         * PayKind is an int code, and RefundBean carries its own PayKind that is not kept in step
         * with this one.
         */
        private int PayKind;
        private String PayTime;
        private String Receiver;
        private String Payer;

        public int getPayKind() {
            return PayKind;
        }

        public void setPayKind(int payKind) {
            PayKind = payKind;
        }

        public String getPayTime() {
            return PayTime;
        }

        public void setPayTime(String payTime) {
            PayTime = payTime;
        }

        public String getReceiver() {
            return Receiver;
        }

        public void setReceiver(String receiver) {
            Receiver = receiver;
        }

        public String getPayer() {
            return Payer;
        }

        public void setPayer(String payer) {
            Payer = payer;
        }
    }

    /**
     * All times here are strings, SellerConfirmTimeExpire included, and nothing parses them, so
     * comparing one against the current time needs parsing by the caller.
     */
    public static class OrderInfoBean {

        private String StartTime;
        private String EndTime;
        private String Address;
        /**
         * IsCompletedTreatment defaults to false, so an instance built without it reads as not
         * completed.
         */
        private boolean IsCompletedTreatment;
        private String SellerConfirmTimeExpire;
        private String Description;

        public String getStartTime() {
            return StartTime;
        }

        public void setStartTime(String startTime) {
            StartTime = startTime;
        }

        public String getEndTime() {
            return EndTime;
        }

        public void setEndTime(String endTime) {
            EndTime = endTime;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String address) {
            Address = address;
        }

        public boolean isIsCompletedTreatment() {
            return IsCompletedTreatment;
        }

        public void setIsCompletedTreatment(boolean isCompletedTreatment) {
            IsCompletedTreatment = isCompletedTreatment;
        }

        public String getSellerConfirmTimeExpire() {
            return SellerConfirmTimeExpire;
        }

        public void setSellerConfirmTimeExpire(String sellerConfirmTimeExpire) {
            SellerConfirmTimeExpire = sellerConfirmTimeExpire;
        }

        public String getDescription() {
            return Description;
        }

        public void setDescription(String description) {
            Description = description;
        }
    }

    /**
     * Only buyer fields are held, and BuyerId (int) and BuyerNumber (string) are separate values,
     * neither derived from the other.
     */
    public static class SellerBuyerBean {

        private int BuyerId;
        private String BuyerNumber;
        private String BuyerName;
        private String BuyerPhone;

        public int getBuyerId() {
            return BuyerId;
        }

        public void setBuyerId(int buyerId) {
            BuyerId = buyerId;
        }

        public String getBuyerNumber() {
            return BuyerNumber;
        }

        public void setBuyerNumber(String buyerNumber) {
            BuyerNumber = buyerNumber;
        }

        public String getBuyerName() {
            return BuyerName;
        }

        public void setBuyerName(String buyerName) {
            BuyerName = buyerName;
        }

        public String getBuyerPhone() {
            return BuyerPhone;
        }

        public void setBuyerPhone(String buyerPhone) {
            BuyerPhone = buyerPhone;
        }
    }

    public static class OrderReviewModelBean {

        /**
         * Star is stored as given with no range check, and this Remark belongs to the review,
         * separate from the order-level Remark.
         */
        private int Star;
        private String Remark;

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String remark) {
            Remark = remark;
        }

        public int getStar() {
            return Star;
        }

        public void setStar(int star) {
            Star = star;
        }
    }

    public static class RefundBean {

        private String RefundNumber;
        private int PayKind;
        private int RefundKind;
        /**
         * Penalty and RefundAmount are ints with no relation enforced, so Penalty 20 and
         * RefundAmount 80 are kept as two unrelated numbers. Status here is the refund's own code,
         * separate from the order's Status.
         */
        private int Penalty;
        private int RefundAmount;
        private int Status;

        public String getRefundNumber() {
            return RefundNumber;
        }

        public void setRefundNumber(String refundNumber) {
            RefundNumber = refundNumber;
        }

        public int getPayKind() {
            return PayKind;
        }

        public void setPayKind(int payKind) {
            PayKind = payKind;
        }

        public int getRefundKind() {
            return RefundKind;
        }

        public void setRefundKind(int refundKind) {
            RefundKind = refundKind;
        }

        public int getPenalty() {
            return Penalty;
        }

        public void setPenalty(int penalty) {
            Penalty = penalty;
        }

        public int getRefundAmount() {
            return RefundAmount;
        }

        public void setRefundAmount(int refundAmount) {
            RefundAmount = refundAmount;
        }

        public int getStatus() {
            return Status;
        }

        public void setStatus(int status) {
            Status = status;
        }
    }
}
