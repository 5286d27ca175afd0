/*
 * Holds the row data for one patient that PatientInfoAdapter reads. The no-arg constructor leaves
 * every int at 0 and every string null.
 */
package com.obsavo.doctor.entity;

public class PatientInfo {
	public int mTreatType;//1号，2号
	public String mName;
	public String mSex;
	public int mAge;
	public int mOrderWay;
	public String mOrderTime;
	public int mStatus;//0待确认，1已确认
	
	public PatientInfo() {
		
	}
	public PatientInfo(int treatType, String name, String sex, int age, int orderWay, String orderTime, int status) {
		mTreatType = treatType;
		mName = name;
		mSex = sex;
		mAge = age;
		mOrderWay = orderWay;
		mOrderTime = orderTime;
		mStatus = status;
	}
}
