/*
 * Handles appointment-date and QR-code order requests. Each public method stores its HttpClick
 * operation in acction, fills _map with that operationType and the given paras, and calls
 * execute(). doInbackground matches acction with equals, runs the matching QrCodeService method on
 * _map, and passes the result to update(). getAcction returns the operation stored last.
 */
package com.obsavo.doctor.action;

import android.content.Context;

import com.tortenor.applibrary.base.BaseAction;
import com.tortenor.applibrary.data.ExtJsonForm;
import com.obsavo.doctor.DDXLApplication;
import com.obsavo.doctor.service.QrCodeService;
import com.obsavo.doctor.service.impl.QrCodeServiceImpl;

import java.util.List;
import java.util.Map;

public class QrCodeAction extends BaseAction {
	private String acction;
	private QrCodeService qrCodeService = new QrCodeServiceImpl();
	/**
	 * Holds the request built by the latest call; each call replaces it with a new map from
	 * getHttpComment().
	 */
	private Map<String, Object> _map;

	public QrCodeAction(Context context) {
		super(context);
	}

	public void queryDate(List<Map<String, Object>> paras) {
		acction = HttpClick.QUERYDATE;
		_map = DDXLApplication.getHttpComment();
		_map.put("operationType", acction);
		_map.put("paras", paras);
		execute();
	}

	public void generateQrcode(List<Map<String, Object>> paras) {
		acction = HttpClick.GENERATEQRCODE;
		_map = DDXLApplication.getHttpComment();
		_map.put("operationType", acction);
		_map.put("paras", paras);
		execute();
	}

	public void queryQrOrderStatus(List<Map<String, Object>> paras) {
		acction = HttpClick.QUERYQRORDERSTATUS;
		_map = DDXLApplication.getHttpComment();
		_map.put("operationType", acction);
		_map.put("paras", paras);
		execute();
	}

	public void backQrOrderStatus(List<Map<String, Object>> paras) {
		acction = HttpClick.BACKQRORDERSTATUS;
		_map = DDXLApplication.getHttpComment();
		_map.put("operationType", acction);
		_map.put("paras", paras);
		execute();
	}

	@Override
	protected void doInbackground() {
		ExtJsonForm extform = null;
		// Matching uses equals, so it compares content. With queryQrOrderStatus, acction is
		// "queryQrOrderStatus" and the last branch calls qrCodeService.queryQrOrderStatus. Any
		// other value leaves extform null for update().
		if (acction.equals(HttpClick.BACKQRORDERSTATUS)) {
			extform = qrCodeService.backQrOrderStatus(context, _map);
		} else if (acction.equals(HttpClick.QUERYDATE)) {
			extform = qrCodeService.queryDate(context, _map);
		} else if (acction.equals(HttpClick.GENERATEQRCODE)) {
			extform = qrCodeService.generateQrcode(context, _map);
		} else if (acction.equals(HttpClick.QUERYQRORDERSTATUS)) {
			extform = qrCodeService.queryQrOrderStatus(context, _map);
		}
		update(extform);
	}

	public String getAcction() {
		return acction;
	}
}
