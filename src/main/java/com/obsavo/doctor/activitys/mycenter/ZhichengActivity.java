/*
 * Lets the user pick one hospital grade or one professional title and submits the choice as soon
 * as it is selected. initView reads the title, current value and type from the intent and chooses
 * the item array; type "2" selects hospital grades. initData then builds one RadioButton per item
 * and checks the one equal to the current value. A selection stores the button text in count and
 * sends an EditData request through submit. Success posts REFRESHUSERINFO and closes the screen;
 * failure toasts the server message.
 */
package com.obsavo.doctor.activitys.mycenter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.tortenor.applibrary.annotation.ViewInject;
import com.tortenor.applibrary.base.BaseActivity;
import com.obsavo.doctor.R;
import com.obsavo.doctor.config.ConfigData;
import com.obsavo.doctor.frame.net.DataCallBackNew;
import com.obsavo.doctor.frame.net.NetWorkRequest;

import org.json.JSONArray;
import org.json.JSONObject;

import de.greenrobot.event.EventBus;

/**
 * 医院等级、职称
 * 
 */
public class ZhichengActivity extends BaseActivity implements View.OnClickListener {

	@ViewInject(click = "onClick", id = R.id.id_iv_back)
	private ImageView id_iv_back;
	/**
	 * These views are looked up in initView with findViewById rather than injected, so they are
	 * null until initView has run.
	 */
	TextView id_tv_title;
	TextView id_tv_baocun;

	LinearLayout id_ll_fuxuan;
	RadioGroup id_rg;
	RadioButton rb_shuyeZT;
	String title;
	/**
	 * Currently chosen text. It starts as the "count" extra and is overwritten by every selection
	 * before it is submitted.
	 */
	String count;

	/**
	 * 当前Activity类型，=2时，是医院等级；其他值时，是职称；
	 */
	String type;
	String[] hospitalGradeItems = { "三级甲等", "三级乙等", "三乙以下", "个人" };
	String[] professionalTitleItems = { "正高", "副高", "中级", "其他" };
	String[] items;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.id_iv_back:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public int getLayoutResID() {
		return R.layout.activity_zhicheng;
	}

	@Override
	public void initView() {
		// title must be non-null, because onCheckedChanged calls title.equals on it.
		title = this.getIntent().getExtras().getString("title");
		count = this.getIntent().getStringExtra("count");
		type = this.getIntent().getStringExtra("type");
		id_ll_fuxuan = (LinearLayout) findViewById(R.id.id_ll_fuxuan);
		id_rg = (RadioGroup) findViewById(R.id.id_rg);
		id_tv_baocun = (TextView) findViewById(R.id.id_tv_baocun);
		id_tv_title = (TextView) findViewById(R.id.id_tv_title);
		id_tv_title.setText(title);
		id_iv_back.setOnClickListener(this);
		id_tv_baocun.setOnClickListener(this);
		// Comparing with the literal first means a missing type extra (null) falls through to
		// professional titles instead of throwing.
		if ("2".equals(type)) {
			/** 医院等级 */
			items = hospitalGradeItems;
		} else {
			/** 职称 */
			items = professionalTitleItems;
		}
		initData();
	}

	public void business(Context context) {
	}

	private void initData() {
		// Clears old buttons so that a second call does not append a duplicate set.
		id_rg.removeAllViews();
		for (int i = 0; i < items.length; i++) {
			LinearLayout.LayoutParams rp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
			rp.setMargins(0, 0, 0, 0);
			rb_shuyeZT = new RadioButton(this);
			// If count is null or matches no item, every button starts unchecked.
			if (items[i].equals(count)) {
				rb_shuyeZT.setChecked(true);
			} else {
				rb_shuyeZT.setChecked(false);
			}
			rb_shuyeZT.setText(items[i]);
			rb_shuyeZT.setTextSize(20f);
			rb_shuyeZT.setLayoutParams(rp);
			// The id equals the index, so the checkedId the listener receives is also the child
			// position. Choosing "中级" gives id 2, and group.getChildAt(2) returns that button.
			rb_shuyeZT.setId(i);
			id_rg.addView(rb_shuyeZT);

		}
		// 选中即提交
		id_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Walks every index: it checks the selected button and explicitly unchecks all the
				// others.
				for (int i = 0; i < items.length; i++) {
					if (i == checkedId) {
						((RadioButton) group.getChildAt(checkedId))
								.setChecked(true);
						count = (String) ((RadioButton) group.getChildAt(checkedId))
								.getText();
						// Only the exact titles 职称 and 医院等级 submit; the hospital grade is sent
						// under the field name "province". Any other title only updates count.
						if (title.equals("职称")) {
							Object[] myarray = { "L0015", "EditData",
									"job_title", count };
							submit(myarray);
						} else if (title.equals("医院等级")) {
							Object[] myarray = { "L0015", "EditData",
									"province", count };
							submit(myarray);
						}
					} else {
						((RadioButton) group.getChildAt(i))
								.setChecked(false);
					}
				}
			}
		});
	}

	/**
	 * The array is passed to NetWorkRequest.started. Only the JSONArray success callback refreshes
	 * and finishes; the JSONObject callback onS does nothing.
	 */
	private void submit(Object[] myarray) {
		new NetWorkRequest(new DataCallBackNew() {

			@Override
			public void onS(JSONObject jsonData) {

			}

			@Override
			public void onSuccess(JSONArray jsonData) {
				EventBus.getDefault().post(ConfigData.REFRESHUSERINFO);
				finish();
			}

			@Override
			public void onFail(String code, String msg) {
				super.onFail(code, msg);
				showToastMsg(msg);
			}

		}, this).started(myarray);
	}
}
