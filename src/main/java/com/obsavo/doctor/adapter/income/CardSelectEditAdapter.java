/*
 * Subclass of CardSelectAdapter that adds nothing but a constructor passing the context and layout
 * id straight to it.
 */
package com.obsavo.doctor.adapter.income;

import android.content.Context;

/**
 * 银行卡编辑列表：与选择列表同样的行和"添加银行卡"行；点一张卡去编辑，不标记选中的卡
 */
public class CardSelectEditAdapter extends CardSelectAdapter {

    public CardSelectEditAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }
}
