package com.tortenor.applibrary.event;

/**
 * EventBus 事件：两个数字（类别 type，代码 code）加可选数据。
 * getType()/getKey() 返回第一个数字，getCode() 返回第二个。
 * EventMessage 继承本类，所以订阅 BusEvent 的页面也能收到 EventMessage。
 */
public class BusEvent {

    private final int type;
    private final int code;
    private final Object data;

    public BusEvent(int type, int code) {
        this(type, code, null);
    }

    protected BusEvent(int type, int code, Object data) {
        this.type = type;
        this.code = code;
        this.data = data;
    }

    /** 第一个数字（类别） */
    public int getType() {
        return type;
    }

    /** 同 getType() */
    public int getKey() {
        return type;
    }

    /** 第二个数字（代码） */
    public int getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }
}
