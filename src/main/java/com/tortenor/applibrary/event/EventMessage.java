package com.tortenor.applibrary.event;

/**
 * 页面间通过 EventBus 发送的消息：new EventMessage(类别, 代码[, 数据])。
 * 第一个数字：getType() = getKey() = getCategory()；
 * 第二个数字：getCode() = getSubCode() = getSubType() = getAction() = getSubAction()。
 */
public class EventMessage extends BusEvent {

    public EventMessage(int type, int code) {
        super(type, code, null);
    }

    public EventMessage(int type, int code, Object data) {
        super(type, code, data);
    }

    /** 同 getType() */
    public int getCategory() {
        return getType();
    }

    /** 同 getCode() */
    public int getSubCode() {
        return getCode();
    }

    /** 同 getCode() */
    public int getSubType() {
        return getCode();
    }

    /** 同 getCode() */
    public int getAction() {
        return getCode();
    }

    /** 同 getCode() */
    public int getSubAction() {
        return getCode();
    }
}
