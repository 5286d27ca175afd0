/*
 * Lists message types, each pairing an integer code with the tip text used when sending it, and
 * maps codes back to constants through indexOf. Codes do not follow declaration order, since
 * NOTIFICATION (5) is declared after FILE (6) and MEDIA (7), so ordinal() must never stand in for
 * getValue().
 */
package com.obsavo.doctor.entitys;

/**
 * 消息类型
 */
public enum MessageEnum {
    /**
     * 未定义
     */
    UNDEFINE(-1, "Unknown"),
    /**
     * 文本(发送不用来区分)
     */
    TEXT(0, ""),
    /**
     * 图片
     */
    IMAGE(1, "图片"),
    /**
     * 语音
     */
    AUDIO(2, "语音"),
    /**
     * 视频
     */
    VIDEO(3, "视频"),
    /**
     * 地理位置
     */
    LOCATION(4, "位置"),
    /**
     * 文件
     */
    FILE(6, "文件"),
    /**
     * 音视频通话
     */
    MEDIA(7, "音视频通话"),
    /**
     * 通知类消息
     */
    NOTIFICATION(5, "通知消息"),
    /**
     * 提醒消息(发送不用来区分)
     */
    TIP(10, "提醒消息"),
    /**
     * 自定义消息
     */
    CUSTOM(100, "自定义消息"),
    /**
     * 转诊助手
     */
    HELPER(300, "转诊助手"),
    /**
     * 系统通知
     */
    SYSTEM(301, "系统通知"),
    /**
     * 咨询订单
     */
    ORDER(302, "咨询订单"),
    /**
     * 评论
     */
    COMMENT(303, "评论通知");

    /**
     * Integer code that indexOf maps back to the constant; no two constants share a code.
     */
    private final int value;

    MessageEnum(int value, String sendMessageTip) {
        this.value = value;
        this.sendMessageTip = sendMessageTip;
    }

    /**
     * Package-private, so code in the same package can read it directly as well as through
     * getSendMessageTip.
     */
    final String sendMessageTip;

    public final int getValue() {
        return value;
    }

    public final String getSendMessageTip() {
        return sendMessageTip;
    }

    /**
     * Maps a code to its constant by explicit cases rather than scanning values(), so any new
     * constant also needs a case here. For example, 302 gives ORDER and 8 gives UNDEFINE.
     * UNDEFINE's own code, -1, reaches it only through the default branch.
     */
    public static MessageEnum indexOf(int value) {
        MessageEnum messageEnum;
        switch (value) {

            case 0:
                messageEnum = MessageEnum.TEXT;
                break;
            case 1:
                messageEnum = MessageEnum.IMAGE;
                break;
            case 2:
                messageEnum = MessageEnum.AUDIO;
                break;
            case 3:
                messageEnum = MessageEnum.VIDEO;
                break;
            case 4:
                messageEnum = MessageEnum.LOCATION;
                break;
            case 5:
                messageEnum = MessageEnum.NOTIFICATION;
                break;
            case 6:
                messageEnum = MessageEnum.FILE;
                break;
            case 7:
                messageEnum = MessageEnum.MEDIA;
                break;
            case 10:
                messageEnum = MessageEnum.TIP;
                break;
            case 100:
                messageEnum = MessageEnum.CUSTOM;
                break;

            case 300:
                messageEnum = MessageEnum.HELPER;
                break;
            case 301:
                messageEnum = MessageEnum.SYSTEM;
                break;
            case 302:
                messageEnum = MessageEnum.ORDER;
                break;
            case 303:
                messageEnum = MessageEnum.COMMENT;
                break;
            default:
                messageEnum = MessageEnum.UNDEFINE;
                break;
        }
        return messageEnum;
    }
}
