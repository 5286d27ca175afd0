package com.obsavo.doctor.response.message;

/**
 * 消息内容：复诊助手。
 */
public class ReturnTreatHelperContentBean {
}
