/*
 * Binds the five views TabAlipayFragment declares with @BindView. The constructor finds each view
 * by id under the given root and assigns it to the fragment's field, and fails if a view is
 * missing or of another type. unbind clears those fields and the target reference, and throws if
 * it is called a second time.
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

public class TabAlipayFragment_ViewBinding<T extends TabAlipayFragment> implements Unbinder {
    /**
     * Kept so unbind can clear the same fragment's fields; it is null after unbinding.
     */
    protected T target;

    @UiThread
    public TabAlipayFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.tv_alipay_name = Utils.findRequiredViewAsType(source, R.id.tv_alipay_name, "field 'tv_alipay_name'", TextView.class);
        target.et_money = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'et_money'", EditText.class);
        target.tv_yue_all = Utils.findRequiredViewAsType(source, R.id.tv_yue_all, "field 'tv_yue_all'", TextView.class);
        target.tv_all_tixian = Utils.findRequiredViewAsType(source, R.id.tv_all_tixian, "field 'tv_all_tixian'", TextView.class);
        target.btn_tixian = Utils.findRequiredViewAsType(source, R.id.btn_tixian, "field 'btn_tixian'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A repeated unbind is rejected with an exception rather than ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tv_alipay_name = null;
        target.et_money = null;
        target.tv_yue_all = null;
        target.tv_all_tixian = null;
        target.btn_tixian = null;

        this.target = null;
    }
}
