/*
 * Shows the list layout with a working back button and nothing more. initView() and business() are
 * empty, so no data is loaded and no view beyond the injected back button is bound.
 */
package com.obsavo.doctor.activitys.mycenter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.tortenor.applibrary.annotation.ViewInject;
import com.tortenor.applibrary.base.BaseActivity;
import com.obsavo.doctor.R;

/**
 * 选择城市界面
 * 
 */
public class CityActivity extends BaseActivity implements View.OnClickListener {

	@ViewInject(click = "onClick", id = R.id.id_iv_back)
	private ImageView iv_back_btn;

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.id_iv_back:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	public int getLayoutResID() {
		return R.layout.activity_list_layout;
	}

	@Override
	public void initView() {

	}

	@Override
	public void business(Context context) {

	}
}
