/*
 * Loads the doctor's share information once through MoneyAction and lets the user share it.
 * business() sets a listener that takes the first ShareEntity of a 200 reply, fills the code and
 * count labels and keeps the entity for onClick. Any other reply leaves the screen unchanged and
 * shows no toast. Both the title-bar right button and the share button open ShareUtils with the
 * entity's title, content and URL.
 */
package com.obsavo.doctor.activitys.mycenter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tortenor.applibrary.annotation.ViewInject;
import com.tortenor.applibrary.base.BaseActivity;
import com.tortenor.applibrary.data.ExtJsonForm;
import com.tortenor.applibrary.json.ParseJson;
import com.tortenor.applibrary.task.TaskListener;
import com.obsavo.doctor.R;
import com.obsavo.doctor.action.MoneyAction;
import com.obsavo.doctor.entitys.ShareEntity;
import com.obsavo.doctor.utils.ShareUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 推广
 */
public class MyShareActivity extends BaseActivity implements View.OnClickListener {

	@ViewInject(id = R.id.tv_my_share_code)
	TextView tv_my_share_code;
	@ViewInject(id = R.id.tv_share_num)
	TextView tv_share_num;
	@ViewInject(id = R.id.tv_share_none)
	TextView tv_share_none;
	@ViewInject(click = "onClick", id = R.id.btn_share)
	Button btn_share;

	@ViewInject(click = "onClick", id = R.id.btnTvRight)
	private TextView btnTvRight;


	private MoneyAction moneyAction;
	/**
	 * Stays null until a 200 reply with at least one entry arrives.
	 */
	private ShareEntity shareEntity;
	@ViewInject(id = R.id.tv_dongjie)
	TextView tv_dongjie;

	@Override
	public int getLayoutResID() {
		return R.layout.activity_my_share_code;
	}

	@Override
	public void initView() {

	}

	@Override
	public void business(Context context) {

		moneyAction = new MoneyAction(this);
		moneyAction.setTaskListener(new TaskListener() {
			@Override
			public void onPreExecute() {
			}

			@Override
			public void onPostExecute() {

				ExtJsonForm extJsonForm = (ExtJsonForm)moneyAction.getData();

				if (null != extJsonForm && extJsonForm.getResultStatus() == 200) {
					ArrayList<ShareEntity> _data = ParseJson.parseJsonArrays(extJsonForm.getResultData(), ShareEntity.class);
					if (_data!=null && _data.size()!=0) {

						shareEntity = _data.get(0);

						// A null code leaves whatever text the layout already shows.
						if(shareEntity.getShareCode()!=null){
							tv_my_share_code.setText(shareEntity.getShareCode()+"");
						}

						tv_share_num.setText(""+shareEntity.getShareNums());
						// The empty-state label shows at zero or fewer shares; INVISIBLE rather
						// than GONE keeps its space in the layout.
						if(shareEntity.getShareNums()<=0){
							tv_share_none.setVisibility(View.VISIBLE);
						}else{
							tv_share_none.setVisibility(View.INVISIBLE);
						}



					}

				}
			}

		});
		moneyAction.queryShareInfo(lisData());
	}

	/**
	 * The query sends a single empty map as its parameter list.
	 */
	private List<Map<String, Object>> lisData() {
		List<Map<String, Object>> paramList = new ArrayList<Map<String, Object>>();
		Map<String, Object> params = new HashMap<String, Object>();
		paramList.add(params);
		return paramList;
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btnTvRight:
			case R.id.btn_share:
				// share info not loaded yet
				if (shareEntity == null) {
					break;
				}
				ShareUtils share = new ShareUtils(this);
				share.show(shareEntity.getShareTitle(),shareEntity.getShareContent(),shareEntity.getShareUrl());
				// The listener is attached after show() and both callbacks are empty, so share
				// outcomes change nothing on this screen.
				share.setShareStatusListener(new ShareUtils.ShareStatusListener() {
					@Override
					public void success() {
					}

					@Override
					public void error() {
					}
				});
				break;
			default:
				break;
		}
	}
}
