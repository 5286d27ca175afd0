/*
 * Carries an order series number, a string kind and an int order type. The type defaults to 0, and
 * none of the setters validate their input.
 */
package com.obsavo.doctor.request;

public class ManipulateOrderRequest {
    private String Kind;
    private String OrderSeriesNumber;
    /**
     * This is an int while Kind above is a String, so the two are set through different types.
     */
    private int OrderType;

    public int getOrderType() {
        return OrderType;
    }

    public void setOrderType(int orderType) {
        OrderType = orderType;
    }

    public String getOrderSeriesNumber() {
        return OrderSeriesNumber;
    }

    public void setOrderSeriesNumber(String orderSeriesNumber) {
        OrderSeriesNumber = orderSeriesNumber;
    }

    public String getKind() {
        return Kind;
    }

    public void setKind(String kind) {
        Kind = kind;
    }
}
