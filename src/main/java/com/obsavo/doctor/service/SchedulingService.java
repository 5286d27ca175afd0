/*
 * Schedule operations to query, delete and post, each a Context-plus-request-map call that returns
 * a parsed ExtJsonForm.
 */
package com.obsavo.doctor.service;

import android.content.Context;

import com.tortenor.applibrary.data.ExtJsonForm;

import java.util.Map;

public interface SchedulingService {

	public ExtJsonForm queryMySchedule(Context context, Map<String, Object> map);

	public ExtJsonForm deleteMyScheduleDate(Context context, Map<String, Object> map);

	public ExtJsonForm postMySchedule(Context context, Map<String, Object> map);

}
