/*
 * Stand-in for the NetEase NIM SDK: turns the JSON of a custom attachment back into its object.
 */
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

public interface MsgAttachmentParser extends Serializable {
    MsgAttachment parse(String attach);
}
