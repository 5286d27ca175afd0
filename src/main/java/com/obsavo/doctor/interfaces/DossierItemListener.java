/*
 * Delete and edit callbacks, each receiving a DossierEntity together with its int position.
 */
package com.obsavo.doctor.interfaces;

import com.obsavo.doctor.entitys.DossierEntity;

public interface DossierItemListener {
	public void deleteItemListener(DossierEntity item, int position);
	public void editItemListener(DossierEntity item, int position);
}
