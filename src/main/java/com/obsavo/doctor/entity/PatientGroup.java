/*
 * Pairs a numeric group id with its display name.
 */
package com.obsavo.doctor.entity;

public class PatientGroup {
	public long mGroupId;
	public String mGroupName;
	public PatientGroup() {
		
	}
	public PatientGroup(long groupId, String groupName) {
		mGroupId = groupId;
		mGroupName = groupName;
	}
}
