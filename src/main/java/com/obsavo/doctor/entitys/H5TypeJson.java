package com.obsavo.doctor.entitys;

/**
 * 网页 yunxin 事件的参数：type 为 "url" 时 data 是选中的量表（交给聊天页发出）
 */
public class H5TypeJson {
    private String type;
    private GaugeEntiy data;

    public String getType() {
        return type;
    }

    public GaugeEntiy getData() {
        return data;
    }
}
