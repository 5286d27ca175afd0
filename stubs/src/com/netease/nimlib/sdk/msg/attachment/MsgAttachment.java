/*
 * Stand-in for the NetEase NIM SDK: the attachment of a non-text message, sent as its JSON.
 */
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

public interface MsgAttachment extends Serializable {
    String toJson(boolean send);
}
