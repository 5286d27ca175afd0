/*
 * Parses the push content's text into a PushMessageEntity and builds the summary from its bio and
 * optional remark. A null parse result returns null, which hides the summary line.
 */
package com.obsavo.doctor.holders.message;

import com.google.gson.reflect.TypeToken;
import com.tortenor.applibrary.push.PushBaseBean;
import com.tortenor.applibrary.utils.JsonUtils;
import com.obsavo.doctor.entitys.PushMessageEntity;

/**
 * 小助手消息：内容的简介，另有备注时接在后面
 */
public class HelperMessageHolder extends PushMessageHolder {
    @Override
    protected String summaryOf(PushBaseBean data) {
        PushMessageEntity entity = JsonUtils.fromJson(data.getContent().toString(), new TypeToken<PushMessageEntity>() {
        }.getType());
        if (entity == null) {
            return null;
        }
        // With bio A and remark B this gives A（B）; with no remark it gives just A.
        return entity.getRemark() == null ? entity.getBio() : entity.getBio() + "（" + entity.getRemark() + "）";
    }
}
