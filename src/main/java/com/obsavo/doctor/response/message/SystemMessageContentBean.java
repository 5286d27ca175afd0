package com.obsavo.doctor.response.message;

/**
 * 消息内容：系统消息。
 */
public class SystemMessageContentBean {
}
