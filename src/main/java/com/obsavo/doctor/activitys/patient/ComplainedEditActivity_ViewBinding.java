/*
 * Butter Knife view binding for ComplainedEditActivity. The constructor finds each view by id in
 * the source view and writes it into the activity's package-visible fields. It gives the five
 * clickable views debouncing listeners that all forward to the activity's single onClick. It keeps
 * its own references to those five views so that unbind can remove their listeners after the
 * activity's fields are cleared. unbind is valid once; a second call throws.
 */
package com.obsavo.doctor.activitys.patient;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsavo.doctor.R;

public class ComplainedEditActivity_ViewBinding<T extends ComplainedEditActivity> implements Unbinder {
    /**
     * Held until unbind; null afterwards, which is how a repeated unbind is detected.
     */
    protected T target;
    /**
     * Kept apart from the activity's fields because unbind nulls those fields first and still
     * needs these views to detach listeners.
     */
    private View viewLinaddRemarksTime;
    private View viewRecordView;
    private View viewComplaineView;
    private View viewInspectionResultView;
    private View viewDrugView;

    @UiThread
    public ComplainedEditActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.addRemarksTime = Utils.findRequiredViewAsType(source, R.id.addRemarksTime, "field 'addRemarksTime'", TextView.class);
        View view;
        // A lookup whose description names both the field and the method marks a view that is also
        // a click source.
        view = Utils.findRequiredView(source, R.id.linaddRemarksTime, "field 'linaddRemarksTime' and method 'onClick'");
        target.linaddRemarksTime = Utils.castView(view, R.id.linaddRemarksTime, "field 'linaddRemarksTime'", LinearLayout.class);
        viewLinaddRemarksTime = view;
        // Rapid repeat clicks are filtered before they reach the activity; the activity then
        // chooses its branch by the view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.remarksrTitle = Utils.findRequiredViewAsType(source, R.id.remarksr_title, "field 'remarksrTitle'", TextView.class);
        target.remarksrText = Utils.findRequiredViewAsType(source, R.id.remarksrText, "field 'remarksrText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.record_view, "field 'recordView' and method 'onClick'");
        target.recordView = Utils.castView(view, R.id.record_view, "field 'recordView'", RelativeLayout.class);
        viewRecordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.complaine_view, "field 'complaineView' and method 'onClick'");
        target.complaineView = Utils.castView(view, R.id.complaine_view, "field 'complaineView'", LinearLayout.class);
        viewComplaineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The grids are bound as fields only; the activity attaches their adapters in initView,
        // after this binding exists.
        target.complaineRecylerView = Utils.findRequiredViewAsType(source, R.id.complaine_recyler_view, "field 'complaineRecylerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.inspection_result_view, "field 'inspectionResultView' and method 'onClick'");
        target.inspectionResultView = Utils.castView(view, R.id.inspection_result_view, "field 'inspectionResultView'", LinearLayout.class);
        viewInspectionResultView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.inspectionResultRecylerView = Utils.findRequiredViewAsType(source, R.id.inspection_result_recyler_view, "field 'inspectionResultRecylerView'", RecyclerView.class);
        target.drugTitle = Utils.findRequiredViewAsType(source, R.id.drug_title, "field 'drugTitle'", TextView.class);
        target.drugText = Utils.findRequiredViewAsType(source, R.id.drug_text, "field 'drugText'", TextView.class);
        // The drug row gets a listener like the others, though the activity's onClick takes no
        // action for it.
        view = Utils.findRequiredView(source, R.id.drug_view, "field 'drugView' and method 'onClick'");
        target.drugView = Utils.castView(view, R.id.drug_view, "field 'drugView'", RelativeLayout.class);
        viewDrugView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.complaineContent = Utils.findRequiredViewAsType(source, R.id.complaine_content, "field 'complaineContent'", TextView.class);
        target.complaineLinear = Utils.findRequiredViewAsType(source, R.id.complaine_linear, "field 'complaineLinear'", LinearLayout.class);
        target.inspectionContent = Utils.findRequiredViewAsType(source, R.id.inspection_content, "field 'inspectionContent'", TextView.class);
        target.inspectionLinear = Utils.findRequiredViewAsType(source, R.id.inspection_linear, "field 'inspectionLinear'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind after the target was cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.addRemarksTime = null;
        target.linaddRemarksTime = null;
        target.remarksrTitle = null;
        target.remarksrText = null;
        target.recordView = null;
        target.complaineView = null;
        target.complaineRecylerView = null;
        target.inspectionResultView = null;
        target.inspectionResultRecylerView = null;
        target.drugTitle = null;
        target.drugText = null;
        target.drugView = null;
        target.complaineContent = null;
        target.complaineLinear = null;
        target.inspectionContent = null;
        target.inspectionLinear = null;

        // Listeners are removed so the views no longer point back to the activity through the
        // forwarding callbacks.
        viewLinaddRemarksTime.setOnClickListener(null);
        viewLinaddRemarksTime = null;
        viewRecordView.setOnClickListener(null);
        viewRecordView = null;
        viewComplaineView.setOnClickListener(null);
        viewComplaineView = null;
        viewInspectionResultView.setOnClickListener(null);
        viewInspectionResultView = null;
        viewDrugView.setOnClickListener(null);
        viewDrugView = null;

        // Cleared last, so a later unbind call hits the guard above.
        this.target = null;
    }
}
