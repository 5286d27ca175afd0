/*
 * Collects a name, hospital, job post, email and a WeiXin value as strings, plus int province and
 * city codes, with a toString that prints all seven.
 */
package com.obsavo.doctor.request;

public class RealVerifiedRequest {

	private String Name;
	private String Hospital;
	private String JobPost;
	private String Email;
	private String WeiXin;
	/**
	 * This defaults to 0 like CityCode, and neither code is checked against any list.
	 */
	private int ProvinceCode;
	private int CityCode;

	public String getName() {
		return Name;
	}

	/**
	 * The parameter shadows the field, so this. is what makes the assignment reach the field.
	 */
	public void setName(String Name) {
		this.Name = Name;
	}

	public String getHospital() {
		return Hospital;
	}

	public void setHospital(String Hospital) {
		this.Hospital = Hospital;
	}

	public String getJobPost() {
		return JobPost;
	}

	public void setJobPost(String JobPost) {
		this.JobPost = JobPost;
	}

	public String getEmail() {
		return Email;
	}

	public void setEmail(String Email) {
		this.Email = Email;
	}

	public String getWeiXin() {
		return WeiXin;
	}

	public void setWeiXin(String WeiXin) {
		this.WeiXin = WeiXin;
	}

	public int getProvinceCode() {
		return ProvinceCode;
	}

	public void setProvinceCode(int ProvinceCode) {
		this.ProvinceCode = ProvinceCode;
	}

	public int getCityCode() {
		return CityCode;
	}

	public void setCityCode(int CityCode) {
		this.CityCode = CityCode;
	}


	/**
	 * String fields are wrapped in single quotes and ints are not, so a fresh instance prints
	 * Name='null' and ProvinceCode=0.
	 */
	@Override
	public String toString() {
		return "RealVerifiedRequest{" +
				"Name='" + Name + '\'' +
				", Hospital='" + Hospital + '\'' +
				", JobPost='" + JobPost + '\'' +
				", Email='" + Email + '\'' +
				", WeiXin='" + WeiXin + '\'' +
				", ProvinceCode=" + ProvinceCode +
				", CityCode=" + CityCode +
				'}';
	}
}
