/*
 * Turns a system push message into its list summary: the push content's string form is parsed as a
 * PushMessageEntity and its bio is returned, and a null parse result gives a null summary.
 */
package com.obsavo.doctor.holders.message;

import com.google.gson.reflect.TypeToken;
import com.tortenor.applibrary.push.PushBaseBean;
import com.tortenor.applibrary.utils.JsonUtils;
import com.obsavo.doctor.entitys.PushMessageEntity;

/**
 * 系统消息：内容的简介
 */
public class SystemMessageHolder extends PushMessageHolder {
    @Override
    protected String summaryOf(PushBaseBean data) {
        PushMessageEntity entity = JsonUtils.fromJson(data.getContent().toString(), new TypeToken<PushMessageEntity>() {
        }.getType());
        return entity == null ? null : entity.getBio();
    }
}
