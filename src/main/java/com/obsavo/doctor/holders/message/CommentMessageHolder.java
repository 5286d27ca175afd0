/*
 * Always returns the same fixed prompt as the summary, without reading the message content.
 */
package com.obsavo.doctor.holders.message;

import com.tortenor.applibrary.push.PushBaseBean;

/**
 * 评论及回复：标题即为评论的提示，点开看回答详情
 */
public class CommentMessageHolder extends PushMessageHolder {
    @Override
    protected String summaryOf(PushBaseBean data) {
        return "点击查看回答详情";
    }
}
