/*
 * Edits one doctor profile field, chosen by the integer extra "type": 1 name, 2 email, 3 city, 4
 * work unit, 5 province, 6 department. initView() sets the title from the "title" extra and
 * prefills the field from the matching extra. business() installs the UserAction listener. Submit
 * sends a one-entry map through setDoctor(). Status 200 posts ConfigData.REFRESHUSERINFO and
 * closes the screen.
 */
package com.obsavo.doctor.activitys.mycenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortenor.applibrary.annotation.ViewInject;
import com.tortenor.applibrary.base.BaseActivity;
import com.tortenor.applibrary.data.ExtJsonForm;
import com.tortenor.applibrary.task.TaskListener;
import com.tortenor.applibrary.utils.CheckDataUtils;
import com.tortenor.applibrary.view.custom.CustomToast;
import com.obsavo.doctor.R;
import com.obsavo.doctor.action.UserAction;
import com.obsavo.doctor.config.ConfigData;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EditActivity extends BaseActivity implements View.OnClickListener {

	@ViewInject(click = "onClick", id = R.id.btnBack)
	private ImageView btnBack;

	@ViewInject(click = "onClick", id = R.id.btnTvRight)
	private TextView btnTvRight;

	@ViewInject(id = R.id.tvTitle)
	private TextView tvTitle;

	@ViewInject(id = R.id.edData)
	private EditText edData;

	private UserAction userAction;

	private int type = 0;

	@Override
	public int getLayoutResID() {
		return R.layout.activity_edit;
	}

	@Override
	public void initView() {
		btnBack.setVisibility(View.VISIBLE);
		String title = getIntent().getStringExtra("title");
		tvTitle.setText(title);

		btnTvRight.setVisibility(View.VISIBLE);
		btnTvRight.setText("提交");
		// Defaults to 0 when the extra is missing. With 0 nothing is prefilled, and submit sends a
		// list holding one empty map.
		type = getIntent().getIntExtra("type", 0);
		if (type == 1) {
			String name = getIntent().getStringExtra("name");
			edData.setText(name);
		} else if (type == 2) {
			String email = getIntent().getStringExtra("email");
			edData.setText(email);
		} else if (type == 3) {
			String city = getIntent().getStringExtra("city");
			edData.setText(city);
		} else if (type == 4) {
			String workUnit = getIntent().getStringExtra("workUnit");
			edData.setText(workUnit);
		} else if (type == 5) {
			String province = getIntent().getStringExtra("province");
			edData.setText(province);
		} else if (type == 6) {
			String departmentName = getIntent().getStringExtra("departmentName");
			edData.setText(departmentName);
		}
	}

	@Override
	public void business(Context context) {
		userAction = new UserAction(this);
		userAction.setTaskListener(new TaskListener() {

			@Override
			public void onPreExecute() {
				startProgressDialog();
			}

			@Override
			public void onPostExecute() {
				ExtJsonForm extJsonForm = (ExtJsonForm) userAction.getData();
				if (extJsonForm != null) {
					if (extJsonForm.getResultStatus() == 200) {
						EventBus.getDefault().post(ConfigData.REFRESHUSERINFO);
						finish();
					} else if (extJsonForm != null && extJsonForm.getMsg() != null) {
						CustomToast.showToast(extJsonForm.getMsg());
					} else {
						CustomToast.showToast("网络错误，请稍后再试！");
					}
				}
				// Runs in both branches. When getData() returns null, no toast is shown but the
				// dialog still closes.
				stopProgressDialog();
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnBack:
			finish();
			break;
		case R.id.btnTvRight:
			// This check is not trimmed, so whitespace-only input passes and is submitted as
			// typed.
			if (!TextUtils.isEmpty(edData.getText().toString())) {
				List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
				Map<String, Object> map = new HashMap<String, Object>();
				if (type == 1) {
					// Each type puts exactly one key, so the list carries a single one-field map.
					map.put("realName", edData.getText().toString());
				} else if (type == 2) {
					if (isCheckData()) {
						map.put("eMail", edData.getText().toString());
					} else {
						// The email is invalid and isCheckData() has already shown a toast. This
						// break leaves the switch, so no request is sent.
						break;
					}

				} else if (type == 3) {
					map.put("city", edData.getText().toString());
				} else if (type == 4) {
					map.put("workUnit", edData.getText().toString());
				} else if (type == 5) {
					map.put("province", edData.getText().toString());
				} else if (type == 6) {
					map.put("departmentName", edData.getText().toString());
				}
				list.add(map);
				userAction.setDoctor(list);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 检查邮箱格式
	 */
	private boolean isCheckData() {
		boolean isCheck = true;
		// Validation is left to CheckDataUtils.checkEmailWithSuffix. The toast is shown here, so
		// callers only need the returned boolean.
		if (!CheckDataUtils.checkEmailWithSuffix(edData.getText().toString())) {
			CustomToast.showToast("邮箱格式输入有误，请重新输入！");
			isCheck = false;
		}

		return isCheck;
	}
}
