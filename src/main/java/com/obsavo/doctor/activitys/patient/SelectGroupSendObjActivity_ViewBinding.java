/*
 * Looks up the ten views the group-picking screen uses in the inflated layout and stores them in
 * the activity's fields. For that reason those fields are not private. The activity wires its own
 * click handling in business, so this binding holds no listeners and unbind only nulls the fields.
 */
package com.obsavo.doctor.activitys.patient;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsavo.doctor.R;

public class SelectGroupSendObjActivity_ViewBinding<T extends SelectGroupSendObjActivity> implements Unbinder {
    protected T target;

    /**
     * Runs on the UI thread once the layout is inflated. A missing id, or a view of another type,
     * throws with the field named in the message.
     */
    @UiThread
    public SelectGroupSendObjActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rlSearch, "field 'rlSearch'", RelativeLayout.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.numTv = Utils.findRequiredViewAsType(source, R.id.numTv, "field 'numTv'", TextView.class);
        target.sureTv = Utils.findRequiredViewAsType(source, R.id.sureTv, "field 'sureTv'", TextView.class);
        target.bottomRl = Utils.findRequiredViewAsType(source, R.id.bottomRl, "field 'bottomRl'", RelativeLayout.class);
        target.searchEt = Utils.findRequiredViewAsType(source, R.id.searchEt, "field 'searchEt'", EditText.class);
        target.deleteTv = Utils.findRequiredViewAsType(source, R.id.deleteTv, "field 'deleteTv'", TextView.class);
        target.searchTv = Utils.findRequiredViewAsType(source, R.id.searchTv, "field 'searchTv'", TextView.class);
        target.bgTv = Utils.findRequiredViewAsType(source, R.id.bgTv, "field 'bgTv'", TextView.class);
        target.llSearch = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'llSearch'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second call finds target already null and throws instead of clearing again.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rlSearch = null;
        target.recycler = null;
        target.numTv = null;
        target.sureTv = null;
        target.bottomRl = null;
        target.searchEt = null;
        target.deleteTv = null;
        target.searchTv = null;
        target.bgTv = null;
        target.llSearch = null;

        // Dropping target marks the binding as spent for the check above.
        this.target = null;
    }
}
