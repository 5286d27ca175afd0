/*
 * Shows the bank_layout screen, with no logic beyond BaseActivity's own setup.
 */
package com.obsavo.doctor.activity;

import android.os.Bundle;

import com.obsavo.doctor.R;

public class MyMoneyChangeActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bank_layout);
	}
}
