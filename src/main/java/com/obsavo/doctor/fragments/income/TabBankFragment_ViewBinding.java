/*
 * Looks up five views in the layout by id, checks each against its expected widget type and stores
 * it in the matching field of the target fragment; unbind later clears those fields and the target
 * reference.
 */
package com.obsavo.doctor.fragments.income;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsavo.doctor.R;

public class TabBankFragment_ViewBinding<T extends TabBankFragment> implements Unbinder {
    protected T target;

    @UiThread
    public TabBankFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view has another type, naming
        // the field in the message.
        target.tv_bank_name = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tv_bank_name'", TextView.class);
        target.et_money = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'et_money'", EditText.class);
        target.tv_yue_all = Utils.findRequiredViewAsType(source, R.id.tv_yue_all, "field 'tv_yue_all'", TextView.class);
        target.tv_all_tixian = Utils.findRequiredViewAsType(source, R.id.tv_all_tixian, "field 'tv_all_tixian'", TextView.class);
        target.btn_tixian = Utils.findRequiredViewAsType(source, R.id.btn_tixian, "field 'btn_tixian'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call fails here, because the first one clears target at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tv_bank_name = null;
        target.et_money = null;
        target.tv_yue_all = null;
        target.tv_all_tixian = null;
        target.btn_tixian = null;

        this.target = null;
    }
}
