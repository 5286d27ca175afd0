package com.obsavo.doctor.activitys.mycenter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obsavo.doctor.R;
import com.obsavo.doctor.action.UserAction;
import com.obsavo.doctor.entitys.DoctorInfoEntity;
import com.obsavo.doctor.response.PersonalInfoBean;
import com.obsavo.doctor.utils.SingletonInfoUtils;
import com.tortenor.applibrary.annotation.ViewInject;
import com.tortenor.applibrary.base.BaseActivity;
import com.tortenor.applibrary.data.ExtJsonForm;
import com.tortenor.applibrary.json.ParseJson;
import com.tortenor.applibrary.task.TaskListener;
import com.tortenor.applibrary.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 个人资料：显示医生信息，各行进入对应的编辑页面；每次回到本页重新加载（编辑保存后即显示新值），
 * 加载到的资料同时存为SingletonInfoUtils的个人信息，供个人简介等编辑页读取
 */
public class MyInfoActivity extends BaseActivity implements View.OnClickListener {

	@ViewInject(id = R.id.btnBack, click = "onClick")
	private ImageView btnBack;
	@ViewInject(id = R.id.tvTitle)
	private TextView tvTitle;
	@ViewInject(id = R.id.tvName, click = "onClick")
	private TextView tvName;
	@ViewInject(id = R.id.tvSex, click = "onClick")
	private TextView tvSex;
	@ViewInject(id = R.id.tvEmail, click = "onClick")
	private TextView tvEmail;
	@ViewInject(id = R.id.tvProvince, click = "onClick")
	private TextView tvProvince;
	@ViewInject(id = R.id.tvCity, click = "onClick")
	private TextView tvCity;
	@ViewInject(id = R.id.tvWorkUnit, click = "onClick")
	private TextView tvWorkUnit;
	@ViewInject(id = R.id.tvDepartment, click = "onClick")
	private TextView tvDepartment;
	@ViewInject(id = R.id.tvJobTitle, click = "onClick")
	private TextView tvJobTitle;
	@ViewInject(id = R.id.tvProfile, click = "onClick")
	private TextView tvProfile;

	private UserAction userAction;
	private DoctorInfoEntity doctorInfoEntity = new DoctorInfoEntity();

	@Override
	public int getLayoutResID() {
		return R.layout.activity_my_info;
	}

	@Override
	public void initView() {
		tvTitle.setText("个人资料");
		btnBack.setVisibility(View.VISIBLE);
	}

	@Override
	public void business(Context context) {
		userAction = new UserAction(this);
		userAction.setTaskListener(new TaskListener() {
			@Override
			public void onPreExecute() {
			}

			@Override
			public void onPostExecute() {
				ExtJsonForm extJsonForm = (ExtJsonForm) userAction.getData();
				if (extJsonForm != null && extJsonForm.getResultStatus() == 200) {
					DoctorInfoEntity entity = ParseJson.parseClass(extJsonForm.getResultData(), DoctorInfoEntity.class);
					if (entity != null) {
						doctorInfoEntity = entity;
						PreferencesUtils.saveString(MyInfoActivity.this, SingletonInfoUtils.PERSONAL_INFO, extJsonForm.getResultData());
						show();
					}
				}
			}
		});
	}

	@Override
	public void resume() {
		load();
	}

	private void load() {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		list.add(new HashMap<String, Object>());
		userAction.queryMyDoctor(list);
	}

	private void show() {
		tvName.setText("姓名：" + text(doctorInfoEntity.getRealName()));
		tvSex.setText("性别：" + text(doctorInfoEntity.getSex()));
		tvEmail.setText("邮箱：" + text(doctorInfoEntity.getEMail()));
		tvProvince.setText("省份：" + text(doctorInfoEntity.getProvince()));
		tvCity.setText("城市：" + text(doctorInfoEntity.getCity()));
		tvWorkUnit.setText("医院：" + text(doctorInfoEntity.getWorkUnit()));
		tvDepartment.setText("科室：" + text(doctorInfoEntity.getDepartmentName()));
		tvJobTitle.setText("职称：" + text(doctorInfoEntity.getJobTitle()));
		PersonalInfoBean info = SingletonInfoUtils.getInstance().getPersonalInfo(this);
		tvProfile.setText("个人简介：" + (info == null || info.getQualification() == null ? "" : text(info.getQualification().getBio())));
	}

	private static String text(String value) {
		return value == null ? "" : value;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btnBack:
				finish();
				break;
			case R.id.tvName:
				edit(1, "姓名", "name", doctorInfoEntity.getRealName());
				break;
			case R.id.tvEmail:
				edit(2, "邮箱", "email", doctorInfoEntity.getEMail());
				break;
			case R.id.tvCity:
				edit(3, "城市", "city", doctorInfoEntity.getCity());
				break;
			case R.id.tvWorkUnit:
				edit(4, "医院", "workUnit", doctorInfoEntity.getWorkUnit());
				break;
			case R.id.tvProvince:
				edit(5, "省份", "province", doctorInfoEntity.getProvince());
				break;
			case R.id.tvDepartment:
				edit(6, "科室", "departmentName", doctorInfoEntity.getDepartmentName());
				break;
			case R.id.tvSex:
				getOperation().addParameter("sex", doctorInfoEntity.getSex());
				getOperation().forward(CheckActivity.class, 1);
				break;
			case R.id.tvJobTitle:
				getOperation().addParameter("title", "职称");
				getOperation().addParameter("count", doctorInfoEntity.getJobTitle());
				getOperation().addParameter("type", "1");
				getOperation().forward(ZhichengActivity.class, 1);
				break;
			case R.id.tvProfile:
				// 心理咨询师（JobKind为1）与医生各有自己的资料编辑页
				PersonalInfoBean info = SingletonInfoUtils.getInstance().getPersonalInfo(this);
				if (info != null && info.getQualification() != null && info.getQualification().getJobKind() == 1) {
					PsychologistEditActivity.start(this);
				} else {
					DoctorEditActivity.start(this);
				}
				break;
			default:
				break;
		}
	}

	private void edit(int type, String title, String key, String value) {
		getOperation().addParameter("type", type);
		getOperation().addParameter("title", title);
		getOperation().addParameter(key, value);
		getOperation().forward(EditActivity.class, 1);
	}
}
