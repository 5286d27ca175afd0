/*
 * Update-check contract: it takes a Context and a request map and returns an ExtJsonForm.
 */
package com.obsavo.doctor.service;

import android.content.Context;

import com.tortenor.applibrary.data.ExtJsonForm;

import java.util.Map;

public interface SoftService {

	public ExtJsonForm checkUpdate(Context context, Map<String, Object> map);

}
