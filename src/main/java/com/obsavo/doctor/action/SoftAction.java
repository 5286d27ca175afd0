/*
 * Checks for updates. checkUpdate stores the checkUpdate operation and paras in _map and calls
 * execute(). doInbackground passes that map to SoftService.checkUpdate and hands the result to
 * update().
 */
package com.obsavo.doctor.action;

import android.content.Context;

import com.tortenor.applibrary.base.BaseAction;
import com.tortenor.applibrary.data.ExtJsonForm;
import com.obsavo.doctor.DDXLApplication;
import com.obsavo.doctor.service.SoftService;
import com.obsavo.doctor.service.impl.SoftServiceImpl;

import java.util.List;
import java.util.Map;

public class SoftAction extends BaseAction {
	private String action;
	private SoftService softService = new SoftServiceImpl();

	public SoftAction(Context context) {
		super(context);
	}

	public void checkUpdate(List<Map<String, Object>> paras) {
		action = HttpClick.CHECKUPDATE;
		_map = DDXLApplication.getHttpComment();
		_map.put("operationType", action);
		_map.put("paras", paras);
		execute();
	}

	@Override
	protected void doInbackground() {
		ExtJsonForm extform = null;
		// This compares references. Only the HttpClick.CHECKUPDATE constant set by checkUpdate
		// matches; otherwise update() receives null.
		if (action == HttpClick.CHECKUPDATE) {
			extform = softService.checkUpdate(context, _map);
		}
		update(extform);
	}
}
