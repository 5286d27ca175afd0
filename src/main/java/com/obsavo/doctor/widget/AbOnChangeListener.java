/*
 * Single-method callback through which a source reports a change as an int state.
 */
package com.obsavo.doctor.widget;

public interface AbOnChangeListener {

    public void onChange(int state);

}
