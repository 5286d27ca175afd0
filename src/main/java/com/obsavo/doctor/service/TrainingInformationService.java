/*
 * Training-video query contract: a Context and a request map go in, and an ExtJsonForm comes out.
 */
package com.obsavo.doctor.service;

import android.content.Context;

import com.tortenor.applibrary.data.ExtJsonForm;

import java.util.Map;

public interface TrainingInformationService {

	public ExtJsonForm queryTrainVedio(Context context, Map<String, Object> map);

}
