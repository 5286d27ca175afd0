/*
 * Handles login, logout, verification-code, registration, password-reset, feedback and doctor
 * requests. Each public method stores its HttpClick operation in action, builds _map from
 * getHttpComment() with operationType and paras, and calls execute(). doInbackground selects the
 * UserService method for action, runs it on _map and passes the result to update(). getAction
 * returns the operation stored last. The fields hold only the most recent request, so a later call
 * replaces an earlier call's action and map.
 */
package com.obsavo.doctor.action;

import android.content.Context;

import com.tortenor.applibrary.base.BaseAction;
import com.tortenor.applibrary.data.ExtJsonForm;
import com.obsavo.doctor.DDXLApplication;
import com.obsavo.doctor.service.UserService;
import com.obsavo.doctor.service.impl.UserServiceImpl;

import java.util.List;
import java.util.Map;

public class UserAction extends BaseAction {
	private String action;
	private UserService userService = new UserServiceImpl();

	public UserAction(Context context) {
		super(context);
	}

	public void login(List<Map<String, Object>> paras) {
		action = HttpClick.LOGIN;
		_map = DDXLApplication.getHttpComment();
		_map.put("operationType", action);
		_map.put("paras", paras);
		execute();
	}

	public void logout(List<Map<String, Object>> paras) {
		action = HttpClick.LOGOUT;
		_map = DDXLApplication.getHttpComment();
		_map.put("operationType", action);
		_map.put("paras", paras);
		execute();
	}

	public void queryRegisterCode(List<Map<String, Object>> paras) {
		action = HttpClick.QUERYREGISTERCODE;
		_map = DDXLApplication.getHttpComment();
		_map.put("operationType", action);
		_map.put("paras", paras);
		execute();
	}

	public void register(List<Map<String, Object>> paras) {
		action = HttpClick.REGISTER;
		_map = DDXLApplication.getHttpComment();
		_map.put("operationType", action);
		_map.put("paras", paras);
		execute();
	}

	public void queryResetPwdCode(List<Map<String, Object>> paras) {
		action = HttpClick.QUERYRESETPWDCODE;
		_map = DDXLApplication.getHttpComment();
		_map.put("operationType", action);
		_map.put("paras", paras);
		execute();
	}

	/**
	 * The constant is spelled RESSTPWD but carries "resetPwd"; doInbackground must compare against
	 * that same constant.
	 */
	public void resetPwd(List<Map<String, Object>> paras) {
		action = HttpClick.RESSTPWD;
		_map = DDXLApplication.getHttpComment();
		_map.put("operationType", action);
		_map.put("paras", paras);
		execute();
	}

	public void addFeedback(List<Map<String, Object>> paras) {
		action = HttpClick.ADDFEEDBACK;
		_map = DDXLApplication.getHttpComment();
		_map.put("operationType", action);
		_map.put("paras", paras);
		execute();
	}

	public void queryMyDoctor(List<Map<String, Object>> paras) {
		action = HttpClick.QUERYMYDOCTOR;
		_map = DDXLApplication.getHttpComment();
		_map.put("operationType", action);
		_map.put("paras", paras);
		execute();
	}
	
	public void setDoctor(List<Map<String, Object>> paras) {
		action = HttpClick.SETDOCTOR;
		_map = DDXLApplication.getHttpComment();
		_map.put("operationType", action);
		_map.put("paras", paras);
		execute();
	}

	@Override
	protected void doInbackground() {
		ExtJsonForm extform = null;
		// Branches compare references. A new operation therefore needs both a method that sets an
		// HttpClick constant and a branch here naming that same constant. An unmatched action
		// passes null to update().
		if (action == HttpClick.LOGIN) {
			extform = userService.login(context, _map);
		} else if (action == HttpClick.LOGOUT) {
			extform = userService.logout(context, _map);
		} else if (action == HttpClick.QUERYREGISTERCODE) {
			extform = userService.queryRegisterCode(context, _map);
		} else if (action == HttpClick.REGISTER) {
			extform = userService.register(context, _map);
		} else if (action == HttpClick.QUERYRESETPWDCODE) {
			extform = userService.queryResetPwdCode(context, _map);
		} else if (action == HttpClick.RESSTPWD) {
			extform = userService.resetPwd(context, _map);
		} else if (action == HttpClick.ADDFEEDBACK) {
			extform = userService.addFeedback(context, _map);
		} else if(action == HttpClick.QUERYMYDOCTOR){
			// The service method is named querMyDoctor, while the operation sent is queryMyDoctor.
			extform = userService.querMyDoctor(context, _map);
		} else if(action == HttpClick.SETDOCTOR){
			extform = userService.setDoctor(context, _map);
		}
		update(extform);
	}

	public String getAction() {
		return action;
	}
}
