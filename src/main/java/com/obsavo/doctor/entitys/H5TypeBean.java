package com.obsavo.doctor.entitys;

/**
 * 网页 openActive 事件的参数：要打开的原生页面类型（ys-wddd 我的订单、ys-wdpb 我的排班、ys-mfwd 免费问答）
 */
public class H5TypeBean {
    private String type;

    public String getType() {
        return type;
    }
}
