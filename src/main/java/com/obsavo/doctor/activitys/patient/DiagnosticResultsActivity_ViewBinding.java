/*
 * Butter Knife binding for DiagnosticResultsActivity. The constructor finds search_edit,
 * select_list_search and list_search under the source view and assigns them to the activity's
 * fields; findRequiredViewAsType fails if any is missing or of the wrong type.
 */
package com.obsavo.doctor.activitys.patient;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsavo.doctor.R;

public class DiagnosticResultsActivity_ViewBinding<T extends DiagnosticResultsActivity> implements Unbinder {
    protected T target;

    @UiThread
    public DiagnosticResultsActivity_ViewBinding(T target, View source) {
        this.target = target;
        target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'searchEdit'", EditText.class);
        target.selectListSearch = Utils.findRequiredViewAsType(source, R.id.select_list_search, "field 'selectListSearch'", ListView.class);
        target.listSearch = Utils.findRequiredViewAsType(source, R.id.list_search, "field 'listSearch'", ListView.class);
    }
    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of unbind, so a second unbind ends here with
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.searchEdit = null;
        target.selectListSearch = null;
        target.listSearch = null;

        this.target = null;
    }
}
