/*
 * Account and profile operations covering login, logout, verification codes, registration,
 * password reset, feedback and doctor lookup and setting. All of them share one shape: a Context
 * and a request map go in, and an ExtJsonForm comes out, so one implementation pattern serves them
 * all.
 */
package com.obsavo.doctor.service;

import android.content.Context;

import com.tortenor.applibrary.data.ExtJsonForm;

import java.util.Map;

public interface UserService {

	public ExtJsonForm login(Context context, Map<String, Object> map);

	public ExtJsonForm logout(Context context, Map<String, Object> map);

	public ExtJsonForm queryRegisterCode(Context context, Map<String, Object> map);

	public ExtJsonForm register(Context context, Map<String, Object> map);

	public ExtJsonForm queryResetPwdCode(Context context, Map<String, Object> map);

	public ExtJsonForm resetPwd(Context context, Map<String, Object> map);

	
	public ExtJsonForm addFeedback(Context context, Map<String, Object> map);

	public ExtJsonForm querMyDoctor(Context context, Map<String, Object> map);

	public ExtJsonForm setDoctor(Context context, Map<String, Object> map);


}
