/*
 * Handles schedule requests. queryMySchedule, deleteMyScheduleDate and postMySchedule each record
 * their HttpClick operation in action, build _map with operationType and paras, and call
 * execute(). doInbackground picks the SchedulingService method matching action, runs it on _map
 * and hands the result to update(). getAction returns the operation stored last.
 */
package com.obsavo.doctor.action;

import android.content.Context;

import com.tortenor.applibrary.base.BaseAction;
import com.tortenor.applibrary.data.ExtJsonForm;
import com.obsavo.doctor.DDXLApplication;
import com.obsavo.doctor.service.SchedulingService;
import com.obsavo.doctor.service.impl.SchedulingServiceImpl;

import java.util.List;
import java.util.Map;

public class SchedulingAction extends BaseAction {
	private SchedulingService schedulingService = new SchedulingServiceImpl();
	private String action;

	public SchedulingAction(Context context) {
		super(context);
	}

	public void queryMySchedule(List<Map<String, Object>> paras) {
		action = HttpClick.QUERYMYSCHEDULE;
		_map = DDXLApplication.getHttpComment();
		_map.put("operationType", action);
		_map.put("paras", paras);
		execute();
	}
	
	public void deleteMyScheduleDate(List<Map<String, Object>> paras){
		action = HttpClick.DELETEMYSCHEDULEDATE;
		_map = DDXLApplication.getHttpComment();
		_map.put("operationType", action);
		_map.put("paras", paras);
		execute();
	}
	
	public void postMySchedule(List<Map<String, Object>> paras){
		action = HttpClick.POSTMYSCHEDULE;
		_map = DDXLApplication.getHttpComment();
		_map.put("operationType", action);
		_map.put("paras", paras);
		execute();
	}
	

	@Override
	protected void doInbackground() {
		ExtJsonForm extform = null;
		// This compares references, so action must come from the HttpClick constants. For example,
		// deleteMyScheduleDate sets HttpClick.DELETEMYSCHEDULEDATE and the second branch runs; any
		// other value sends null to update().
		if (action == HttpClick.QUERYMYSCHEDULE) {
			extform = schedulingService.queryMySchedule(context, _map);
		}else if (action == HttpClick.DELETEMYSCHEDULEDATE) {
			extform = schedulingService.deleteMyScheduleDate(context, _map);
		}else if (action == HttpClick.POSTMYSCHEDULE) {
			extform = schedulingService.postMySchedule(context, _map);
		}
		update(extform);
	}

	public String getAction() {
		return action;
	}
}
