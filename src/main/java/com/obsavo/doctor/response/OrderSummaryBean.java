/*
 * Holds a summary of one order: the order number, the buyer and seller with their ids, names and
 * avatar strings, a job post text, an end time and the status as a code plus a name. Every method
 * stores or returns one field, except toString, which lists them all for display or logging.
 */
package com.obsavo.doctor.response;

/**
 * Unlike the order list holders, this class does not implement Serializable.
 */
public class OrderSummaryBean {
    /**
     * OrderNumber :
     * BuyerNumber :
     * BuyerId : 0
     * BuyerName :
     * BuyerAvatar :
     * SellerNumber :
     * SellerId : 0
     * SellerName :
     * SellerAvatar :
     * JobPost :
     * EndTime :
     * Status : 0
     * StatusName :
     */


    private String OrderNumber;
    private String BuyerNumber;
    /**
     * Both party ids are long here, while the order list entry stores BuyerId as an int. Copying a
     * value above 2147483647 from this class into that one would not fit.
     */
    private long BuyerId;
    private String BuyerName;
    private String BuyerAvatar;
    private String SellerNumber;
    private long SellerId;
    private String SellerName;
    private String SellerAvatar;
    private String JobPost;
    private String EndTime;
    /**
     * The code and its display name are set separately, and nothing keeps them matching.
     */
    private int Status;
    private String StatusName;


    public String getOrderNumber() {
        return OrderNumber;
    }

    public void setOrderNumber(String orderNubmer) {
        OrderNumber = orderNubmer;
    }

    public String getBuyerNumber() {
        return BuyerNumber;
    }

    public void setBuyerNumber(String buyerNumber) {
        BuyerNumber = buyerNumber;
    }

    public long getBuyerId() {
        return BuyerId;
    }

    public void setBuyerId(long buyerId) {
        BuyerId = buyerId;
    }

    public String getBuyerName() {
        return BuyerName;
    }

    public void setBuyerName(String buyerName) {
        BuyerName = buyerName;
    }

    public String getBuyerAvatar() {
        return BuyerAvatar;
    }

    public void setBuyerAvatar(String buyerAvatar) {
        BuyerAvatar = buyerAvatar;
    }

    public String getSellerNumber() {
        return SellerNumber;
    }

    public void setSellerNumber(String sellerNumber) {
        SellerNumber = sellerNumber;
    }

    public long getSellerId() {
        return SellerId;
    }

    public void setSellerId(long sellerId) {
        SellerId = sellerId;
    }

    public String getSellerName() {
        return SellerName;
    }

    public void setSellerName(String sellerName) {
        SellerName = sellerName;
    }

    public String getSellerAvatar() {
        return SellerAvatar;
    }

    public void setSellerAvatar(String sellerAvatar) {
        SellerAvatar = sellerAvatar;
    }

    public String getJobPost() {
        return JobPost;
    }

    public void setJobPost(String jobPost) {
        JobPost = jobPost;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getStatusName() {
        return StatusName;
    }

    public void setStatusName(String statusName) {
        StatusName = statusName;
    }

    @Override
    public String toString() {
        // Prints every field in declaration order, with strings in single quotes and null shown as
        // null. The buyer number appears under the label BuyerNubmer, spelled as written, so
        // anything that searches this text must use that label.
        return "OrderSummaryBean{" +
                "OrderNumber='" + OrderNumber + '\'' +
                ", BuyerNubmer='" + BuyerNumber + '\'' +
                ", BuyerId=" + BuyerId +
                ", BuyerName='" + BuyerName + '\'' +
                ", BuyerAvatar='" + BuyerAvatar + '\'' +
                ", SellerNumber='" + SellerNumber + '\'' +
                ", SellerId=" + SellerId +
                ", SellerName='" + SellerName + '\'' +
                ", SellerAvatar='" + SellerAvatar + '\'' +
                ", JobPost='" + JobPost + '\'' +
                ", EndTime='" + EndTime + '\'' +
                ", Status=" + Status +
                ", StatusName='" + StatusName + '\'' +
                '}';
    }
}
