/*
 * Connects views from a source view to fields of UserInformationEditorAddActivity and later
 * disconnects them, through ButterKnife's Unbinder contract. The constructor looks up twenty-five
 * views by resource id and casts each one to its widget type. unbind() nulls those same fields so
 * the activity no longer holds the view tree. The constructor must run before the activity reads
 * any of these fields, and unbind() may run only once per binding.
 */
package com.obsavo.doctor.activitys.patient;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsavo.doctor.R;

public class UserInformationEditorAddActivity_ViewBinding<T extends UserInformationEditorAddActivity> implements Unbinder {
  /**
   * The activity whose fields are filled. It is set in the constructor and cleared in unbind(), so
   * a null value marks a binding that has already been released.
   */
  protected T target;

  @UiThread
  public UserInformationEditorAddActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class,
    // and the quoted string names the field in that error. A layout missing any of these ids
    // therefore fails here at bind time rather than later with a null field.
    target.editName = Utils.findRequiredViewAsType(source, R.id.editName, "field 'editName'", TextView.class);
    // Field and id names differ in places: editTags is bound to edit_info_tags and textRemark to
    // editRemark. Renaming either side means updating the matching line.
    target.editTags = Utils.findRequiredViewAsType(source, R.id.edit_info_tags, "field 'editTags'", LinearLayout.class);
    target.editYear = Utils.findRequiredViewAsType(source, R.id.editYear, "field 'editYear'", TextView.class);
    target.editDescription = Utils.findRequiredViewAsType(source, R.id.editDescription, "field 'editDescription'", EditText.class);
    target.sexView = Utils.findRequiredViewAsType(source, R.id.sex_view, "field 'sexView'", LinearLayout.class);
    target.editSex = Utils.findRequiredViewAsType(source, R.id.editSex, "field 'editSex'", TextView.class);
    target.textNumber = Utils.findRequiredViewAsType(source, R.id.textNumber, "field 'textNumber'", TextView.class);
    target.textRemark = Utils.findRequiredViewAsType(source, R.id.editRemark, "field 'textRemark'", TextView.class);
    target.textRelationship = Utils.findRequiredViewAsType(source, R.id.textRelationship, "field 'textRelationship'", TextView.class);
    target.cityText = Utils.findRequiredViewAsType(source, R.id.city_text, "field 'cityText'", TextView.class);
    target.cityView = Utils.findRequiredViewAsType(source, R.id.city_view, "field 'cityView'", LinearLayout.class);
    target.diagnosisText = Utils.findRequiredViewAsType(source, R.id.diagnosis_text, "field 'diagnosisText'", TextView.class);
    target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", Button.class);
    target.rightButton = Utils.findRequiredViewAsType(source, R.id.right_button, "field 'rightButton'", Button.class);
    target.doctorDate = Utils.findRequiredViewAsType(source, R.id.doctor_date, "field 'doctorDate'", TextView.class);
    // Both switches are bound as CheckBox, so the layout widgets with these ids must be CheckBox
    // or a subclass of it.
    target.oneBtnSwitch = Utils.findRequiredViewAsType(source, R.id.one_btnSwitch, "field 'oneBtnSwitch'", CheckBox.class);
    target.twoBtnSwitch = Utils.findRequiredViewAsType(source, R.id.two_btnSwitch, "field 'twoBtnSwitch'", CheckBox.class);
    target.doctorView = Utils.findRequiredViewAsType(source, R.id.doctor_view, "field 'doctorView'", RelativeLayout.class);
    target.doctorTitleDate = Utils.findRequiredViewAsType(source, R.id.doctor_title_date, "field 'doctorTitleDate'", TextView.class);
    target.oneTextSwitch = Utils.findRequiredViewAsType(source, R.id.one_text_switch, "field 'oneTextSwitch'", TextView.class);
    target.phoneView = Utils.findRequiredViewAsType(source, R.id.phone_view, "field 'phoneView'", LinearLayout.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.name_view, "field 'nameView'", LinearLayout.class);
    target.programmeTitle = Utils.findRequiredViewAsType(source, R.id.programme_title, "field 'programmeTitle'", TextView.class);
    target.remarkView = Utils.findRequiredViewAsType(source, R.id.remark_view, "field 'remarkView'", LinearLayout.class);
    target.relationshipview = Utils.findRequiredViewAsType(source, R.id.relationship_view, "field 'relationshipview'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() call throws instead of passing silently, because target is already null
    // after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping every view reference lets the view hierarchy be collected while the activity object
    // itself stays alive.
    target.editName = null;
    target.editTags = null;
    target.editYear = null;
    target.editDescription = null;
    target.sexView = null;
    target.editSex = null;
    target.textNumber = null;
    target.textRemark = null;
    target.textRelationship = null;
    target.cityText = null;
    target.cityView = null;
    target.diagnosisText = null;
    target.leftButton = null;
    target.rightButton = null;
    target.doctorDate = null;
    target.oneBtnSwitch = null;
    target.twoBtnSwitch = null;
    target.doctorView = null;
    target.doctorTitleDate = null;
    target.oneTextSwitch = null;
    target.phoneView = null;
    target.nameView = null;
    target.programmeTitle = null;
    target.remarkView = null;
    target.relationshipview = null;

    // Clearing target last is what arms the guard above for any repeat call.
    this.target = null;
  }
}
