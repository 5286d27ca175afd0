/*
 * Holds one rating record: patient name, sex, age, order way, a numeric value, a time string and
 * text, all set once through the constructor.
 */
package com.obsavo.doctor.entity;

public class Evaluation {
	public String mName;
	public String mSex;
	public int mAge;
	public int mOrderWay;
	public int mValue;
	public String mTime;
	public String mContent;
	public Evaluation(String name, String sex, int age, int orderWay, int value, String time, String content){
		mName = name;
		mSex = sex;
		mAge = age;
		mOrderWay = orderWay;
		mValue = value;
		mTime = time;
		mContent = content;
	}
}
