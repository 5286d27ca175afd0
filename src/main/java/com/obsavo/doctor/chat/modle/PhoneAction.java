/*
 * Abstract BaseAction subtype for phone actions that only passes its icon and title resource ids
 * up.
 */
package com.obsavo.doctor.chat.modle;

public abstract class PhoneAction extends BaseAction {
    protected PhoneAction(int iconResId, int titleResId) {
        super(iconResId, titleResId);
    }
}
