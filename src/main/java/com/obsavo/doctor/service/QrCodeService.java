/*
 * QR-code operations covering code generation, order-status query, status report-back and a date
 * query; each takes a Context plus a request map and returns an ExtJsonForm.
 */
package com.obsavo.doctor.service;

import android.content.Context;

import com.tortenor.applibrary.data.ExtJsonForm;

import java.util.Map;

public interface QrCodeService {

	public ExtJsonForm generateQrcode(Context context, Map<String, Object> map);

	public ExtJsonForm queryQrOrderStatus(Context context, Map<String, Object> map);

	public ExtJsonForm queryDate(Context context, Map<String, Object> map);

	public ExtJsonForm backQrOrderStatus(Context context, Map<String, Object> map);

}
