/*
 * Adds no fields or methods; all its state and behaviour come from BaseEntity.
 */
package com.obsavo.doctor.entitys;

import com.tortenor.applibrary.data.BaseEntity;

public class PatientEntity extends BaseEntity {
}
