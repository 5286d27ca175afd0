/*
 * Single delete callback receiving a SchedulingEntity together with its int position.
 */
package com.obsavo.doctor.interfaces;

import com.obsavo.doctor.entitys.SchedulingEntity;

public interface SchedulingListener {

	public void deleteItemListener(SchedulingEntity item, int position);

}
