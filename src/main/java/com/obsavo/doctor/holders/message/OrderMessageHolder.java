/*
 * Parses the push content's text into order content and summarizes it by order number. When the
 * order number is null or empty, it falls back to the topic number. A null parse result returns
 * null, which hides the summary.
 */
package com.obsavo.doctor.holders.message;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.tortenor.applibrary.push.PushBaseBean;
import com.tortenor.applibrary.utils.JsonUtils;
import com.obsavo.doctor.response.message.ConsultantOrderContentBean;

/**
 * 订单提醒：订单号，免费咨询为问题号
 */
public class OrderMessageHolder extends PushMessageHolder {
    @Override
    protected String summaryOf(PushBaseBean data) {
        ConsultantOrderContentBean bean = JsonUtils.fromJson(data.getContent().toString(),
                new TypeToken<ConsultantOrderContentBean>() {
                }.getType());
        if (bean == null) {
            return null;
        }
        return !TextUtils.isEmpty(bean.getOrderNumber()) ? "订单号：" + bean.getOrderNumber()
                : "免费咨询：" + bean.getTopicNumber();
    }
}
