/*
 * Callback that reports a clicked item by its int position.
 */
package com.obsavo.doctor.widget;

public interface AbOnItemClickListener {
    /**
     * 当点击项时触发
     * @param position
     */
    public void onClick(int position);
}
