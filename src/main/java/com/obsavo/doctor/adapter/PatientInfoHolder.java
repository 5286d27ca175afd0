/*
 * Caches the child views of one patient row, filled once when PatientInfoAdapter inflates the row
 * and kept as its tag.
 */
package com.obsavo.doctor.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class PatientInfoHolder{
	public ImageView mTypeV;
	public TextView mNameV;
	public TextView mSexV;
	public TextView mAgeV;
	public ImageView mOrderWayV;
	public TextView mTimeV;
	public TextView mStatusV;
	public ImageView mAddV;
}
