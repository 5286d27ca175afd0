/*
 * Message payload that identifies a consultation order by an order number and a topic number, both
 * kept as strings.
 */
package com.obsavo.doctor.response.message;

/**
 * 消息内容：咨询订单。
 */
public class ConsultantOrderContentBean {
    private String OrderNumber;
    private String TopicNumber;
    /**
     * A raw int with no mapping to named modes in this class; it is 0 when unset.
     */
    private int OrderModeEnum;

    public String getOrderNumber() {
        return OrderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.OrderNumber = orderNumber;
    }

    public String getTopicNumber() {
        return TopicNumber;
    }

    public void setTopicNumber(String topicNumber) {
        this.TopicNumber = topicNumber;
    }

    public int getOrderModeEnum() {
        return OrderModeEnum;
    }

    public void setOrderModeEnum(int orderModeEnum) {
        this.OrderModeEnum = orderModeEnum;
    }
}
