/*
 * Home query contract: it takes a Context and a request map and returns a parsed ExtJsonForm.
 */
package com.obsavo.doctor.service;

import android.content.Context;

import com.tortenor.applibrary.data.ExtJsonForm;

import java.util.Map;

public interface HomeService {

	public ExtJsonForm queryHome(Context context, Map<String, Object> map);
	
}
