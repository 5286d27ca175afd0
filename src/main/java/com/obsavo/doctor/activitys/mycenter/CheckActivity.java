/*
 * Lets the doctor choose a sex with two radio buttons and submits it through UserAction.
 * business() preselects a button from the "sex" extra and installs a TaskListener. The submit
 * button passes a one-entry list of maps to setDoctor(). On status 200 the listener posts
 * ConfigData.REFRESHUSERINFO on EventBus and closes the screen.
 */
package com.obsavo.doctor.activitys.mycenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.tortenor.applibrary.annotation.ViewInject;
import com.tortenor.applibrary.base.BaseActivity;
import com.tortenor.applibrary.data.ExtJsonForm;
import com.tortenor.applibrary.task.TaskListener;
import com.tortenor.applibrary.view.custom.CustomToast;
import com.obsavo.doctor.R;
import com.obsavo.doctor.action.UserAction;
import com.obsavo.doctor.config.ConfigData;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 性别
 */
public class CheckActivity extends BaseActivity implements View.OnClickListener {

	@ViewInject(id = R.id.rbMan)
	private RadioButton rbMan;

	@ViewInject(id = R.id.rbWoman)
	private RadioButton rbWoman;

	@ViewInject(id = R.id.tvTitle)
	private TextView tvTitle;

	@ViewInject(click = "onClick", id = R.id.btnBack)
	private ImageView btnBack;

	@ViewInject(click = "onClick", id = R.id.btnTvRight)
	private TextView btnTvRight;

	private UserAction userAction;

	@Override
	public int getLayoutResID() {
		return R.layout.activity_check;
	}

	@Override
	public void initView() {
		btnBack.setVisibility(View.VISIBLE);
		tvTitle.setText("选择性别");
		btnTvRight.setVisibility(View.VISIBLE);
		btnTvRight.setText("提交");
	}

	@Override
	public void business(Context context) {
		String sex = getIntent().getStringExtra("sex");
		// Any value other than exactly 女, including null or empty, preselects the man button, so
		// exactly one button starts checked.
		if (!TextUtils.isEmpty(sex) && sex.equals("女")) {
			rbWoman.setChecked(true);
		} else {
			rbMan.setChecked(true);
		}

		userAction = new UserAction(this);
		userAction.setTaskListener(new TaskListener() {

			@Override
			public void onPreExecute() {
				startProgressDialog();
			}

			@Override
			public void onPostExecute() {
				// The listener reads the result from userAction.getData() rather than from a
				// callback argument, so it depends on this same instance.
				ExtJsonForm extJsonForm = (ExtJsonForm) userAction.getData();
				if (extJsonForm != null) {
					// On 200, other screens are told to reload user info. Other statuses show the
					// server message if there is one, and a null form shows a generic network
					// error. The dialog is stopped in every case.
					if (extJsonForm.getResultStatus() == 200) {
						EventBus.getDefault().post(ConfigData.REFRESHUSERINFO);
						finish();
					} else if (extJsonForm.getMsg() != null) {
						CustomToast.showToast(extJsonForm.getMsg());
					}
				} else {
					CustomToast.showToast("网络错误，请稍后再试！");
				}
				stopProgressDialog();
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnTvRight:
			List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
			Map<String, Object> map = new HashMap<String, Object>();
			// Maps the radio state back to the same two strings used for preselection, so a round
			// trip keeps 男 or 女.
			if (rbMan.isChecked()) {
				map.put("sex", "男");
			} else {
				map.put("sex", "女");
			}
			list.add(map);
			userAction.setDoctor(list);
			break;
		case R.id.btnBack:
			finish();
			break;
		default:
			break;
		}
	}
}
