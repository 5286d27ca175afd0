/*
 * Binds SetBankActivity's annotated view fields to views in the inflated layout and routes clicks
 * on the city row and the submit button to the activity's onClick. The constructor looks up each
 * view by id, and the lookup fails if a view is absent or of the wrong type. unbind reverses all
 * of it: it nulls the target's fields, removes both click listeners and clears target, so it can
 * succeed only once.
 */
package com.obsavo.doctor.activitys.income;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortenor.applibrary.view.ClearEditText;
import com.obsavo.doctor.R;

public class SetBankActivity_ViewBinding<T extends SetBankActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can detach this listener after the target's cityView field has been
     * nulled.
     */
    private View cityClickView;

    private View submitClickView;

    @UiThread
    public SetBankActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.et_card_holder = Utils.findRequiredViewAsType(source, R.id.et_card_holder, "field 'et_card_holder'", ClearEditText.class);
        target.et_bank_name = Utils.findRequiredViewAsType(source, R.id.et_bank_name, "field 'et_bank_name'", ClearEditText.class);
        target.et_bank_place = Utils.findRequiredViewAsType(source, R.id.et_bank_place, "field 'et_bank_place'", ClearEditText.class);
        // The field et_bank_num is looked up under the id et_bank_num_name.
        target.et_bank_num = Utils.findRequiredViewAsType(source, R.id.et_bank_num_name, "field 'et_bank_num'", ClearEditText.class);
        target.etBankCityName = Utils.findRequiredViewAsType(source, R.id.et_bank_city_name, "field 'etBankCityName'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.city_view, "field 'cityView' and method 'onClick'");
        target.cityView = Utils.castView(view, R.id.city_view, "field 'cityView'", LinearLayout.class);
        cityClickView = view;
        // DebouncingOnClickListener ignores rapid repeated clicks, so a quick double tap on submit
        // does not call onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.set_bank_submit, "field 'setBankSubmit' and method 'onClick'");
        target.setBankSubmit = Utils.castView(view, R.id.set_bank_submit, "field 'setBankSubmit'", TextView.class);
        submitClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target doubles as the bound flag: a second unbind finds it null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.et_card_holder = null;
        target.et_bank_name = null;
        target.et_bank_place = null;
        target.et_bank_num = null;
        target.etBankCityName = null;
        target.cityView = null;
        target.setBankSubmit = null;

        cityClickView.setOnClickListener(null);
        cityClickView = null;
        submitClickView.setOnClickListener(null);
        submitClickView = null;

        this.target = null;
    }
}
