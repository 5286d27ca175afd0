/*
 * Collects free-text feedback and sends it with UserAction.addFeedback() as a one-entry list
 * holding a "content" map. The listener is installed in initView(), which must run before a submit
 * click can work; business() is empty. Success (a non-null form with status 200) shows a thank-you
 * toast, logs, and closes the screen. Any other outcome only stops the progress dialog, so the
 * text stays in place for a retry.
 */
package com.obsavo.doctor.activitys.mycenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tortenor.applibrary.annotation.ViewInject;
import com.tortenor.applibrary.base.BaseActivity;
import com.tortenor.applibrary.data.ExtJsonForm;
import com.tortenor.applibrary.task.TaskListener;
import com.tortenor.applibrary.view.custom.CustomToast;
import com.obsavo.doctor.R;
import com.obsavo.doctor.action.UserAction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FanKuictivity extends BaseActivity implements View.OnClickListener {

	@ViewInject(id = R.id.id_et_jianyi)
	private EditText id_et_jianyi;

	@ViewInject(click = "onClick", id = R.id.id_iv_back)
	private ImageView id_iv_back;

	@ViewInject(click = "onClick", id = R.id.id_tv_submit)
	private TextView id_tv_submit;

	private UserAction userAction;

	@Override
	public int getLayoutResID() {
		return R.layout.activity_fankui;
	}

	@Override
	public void initView() {
		userAction = new UserAction(this);
		userAction.setTaskListener(new TaskListener() {

			@Override
			public void onPreExecute() {
				startProgressDialog();
			}

			@Override
			public void onPostExecute() {
				ExtJsonForm extJsonForm = (ExtJsonForm) userAction.getData();
				if (extJsonForm != null && extJsonForm.getResultStatus() == 200) {
					CustomToast.showToast("感谢你的宝贵意见！");
					Log.d(TAG, "提交成功");
					finish();
				}
				stopProgressDialog();
			}
		});
	}

	private List<Map<String, Object>> lisData() {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		Map<String, Object> map = new HashMap<String, Object>();
		// Sends the untrimmed text, so leading and trailing spaces reach the request even though
		// the empty check in onClick trims.
		map.put("content", id_et_jianyi.getText().toString());
		list.add(map);
		return list;
	}

	@Override
	public void business(Context context) {

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.id_iv_back:
			finish();
			break;
		case R.id.id_tv_submit:
			// Whitespace-only input is rejected with a toast, and no request is made.
			if (TextUtils.isEmpty(id_et_jianyi.getText().toString().trim())) {
				Toast.makeText(this, "请输入你的宝贵意见！", Toast.LENGTH_SHORT).show();
			} else {
				userAction.addFeedback(lisData());
			}

			break;
		default:
			break;
		}
	}
}
