/*
 * Has no request methods, and doInbackground does nothing, so update() is never called from here.
 */
package com.obsavo.doctor.action;

import android.content.Context;

import com.tortenor.applibrary.base.BaseAction;

public class OrderAction extends BaseAction {
	private String action;

	public OrderAction(Context context) {
		super(context);
	}

	@Override
	protected void doInbackground() {

	}
}
