/*
 * Lets a user edit a schedule's time slots, each with a start time, end time, price and address,
 * and save them for one or more dates. The extras set the mode: type 1 creates slots for a list of
 * dates and starts with one blank row, while type 2 edits the slots of a single date. The adapter
 * holds the rows and calls back into the time pickers, the delete dialog and the field setters
 * here; the start and end pickers reject times that clash with other complete rows. Saving checks
 * every row, then posts each date paired with each row, or deletes the date when an edited list is
 * empty; the shared task listener reports the result and posts a refresh event.
 */
package com.obsavo.doctor.activitys.scheduling;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tortenor.applibrary.annotation.ViewInject;
import com.tortenor.applibrary.base.BaseActivity;
import com.tortenor.applibrary.data.ExtJsonForm;
import com.tortenor.applibrary.task.TaskListener;
import com.tortenor.applibrary.view.custom.CustomToast;
import com.tortenor.applibrary.view.dialog.CustomAlertView;
import com.obsavo.doctor.R;
import com.obsavo.doctor.action.SchedulingAction;
import com.obsavo.doctor.adapters.SchedulingManagementAdapter;
import com.obsavo.doctor.config.ConfigData;
import com.obsavo.doctor.entitys.ScheduleTimeEntity;
import com.obsavo.doctor.entitys.SchedulingEntity;
import com.obsavo.doctor.interfaces.SchedulingManagementListener;
import com.obsavo.doctor.utils.TimeUtils;
import com.obsavo.doctor.view.SelectDateTimeDialog;
import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 排班管理
 * 
 */
public class SchedulingManagementActivity extends BaseActivity implements
		View.OnClickListener, SchedulingManagementListener {

	@ViewInject(id = R.id.listView)
	private ListView listView;
	/**
	 * Holds the editable rows; every picker, setter and the save step read and write rows by
	 * position through getListData().
	 */
	private SchedulingManagementAdapter schedulingManagementAdapter;
	/**
	 * Footer view that appends a blank slot when tapped.
	 */
	private LinearLayout lineAddTime;

	@ViewInject(id = R.id.tvTitle)
	private TextView tvTitle;
	@ViewInject(id = R.id.btnBack, click = "onClick")
	private ImageView btnBack;
	@ViewInject(id = R.id.btnSave, click = "onClick")
	private TextView btnSave;

	/**
	 * Created in business; one instance serves both the delete and post requests, and its listener
	 * tells them apart by getAction().
	 */
	private SchedulingAction schedulingAction;

	/**
	 * 1 for new schedules over the dates in listData, 2 for editing one date; stays 1 when no
	 * extras arrive.
	 */
	private int type = 1;
	// 时间数组
	private List<String> listData = new ArrayList<String>();
	// Row left out of the overlap check in checkData
	private int editPosition = -1;

	@Override
	public int getLayoutResID() {
		return R.layout.activity_scheduling_management;
	}

	@Override
	public void initView() {
		tvTitle.setText("排班管理");
		btnBack.setVisibility(View.VISIBLE);
		// The footer is added before setAdapter, which ListView on older platform versions
		// requires.
		addButtonView();
		schedulingManagementAdapter = new SchedulingManagementAdapter(this);
		listView.setAdapter(schedulingManagementAdapter);
		schedulingManagementAdapter
				.setSchedulingManagementListener(SchedulingManagementActivity.this);
	}

	@Override
	public void business(Context context) {
		// Uses the adapter made in initView, so this must run after initView.
		Bundle data = getIntent().getExtras();
		if (data != null) {
			type = data.getInt("type");
			if (type == 1) {
				// A new schedule opens with one empty row for the user to fill.
				schedulingManagementAdapter.addObject(new ScheduleTimeEntity());
				// The dates arrive as a list, and on save every row is posted once per date.
				listData = data.getStringArrayList("times");
			} else {
				// Edit mode works on one date, so listData holds a single entry, which
				// getDeleteTime reads.
				listData.add(data.getString("time"));
				SchedulingEntity schedulingEntity = (SchedulingEntity) data.getSerializable("scheduling");
				if (schedulingEntity != null){
					 schedulingManagementAdapter.setList(schedulingEntity.getScheduleTimeList());
				}
			}
		}
		schedulingAction = new SchedulingAction(this);
		schedulingAction.setTaskListener(new TaskListener() {
			@Override
			public void onPreExecute() {
			}

			@Override
			public void onPostExecute() {
				ExtJsonForm extjf = (ExtJsonForm) schedulingAction.getData();
				if (extjf != null) {
					// Only status 200 counts as success; any successful action then posts
					// REFRESHSCHEDULINGLIST so listeners reload.
					if (extjf.getResultStatus() == 200) {
						// 删除排班
						if (schedulingAction.getAction().equals("deleteMyScheduleDate")) {
							CustomToast.showToast(extjf.getMsg());
						}
						// 新增排班
						else if (schedulingAction.getAction().equals("postMySchedule")) {
							CustomToast.showToast(extjf.getMsg());
							// A successful post closes the screen, while a successful delete keeps
							// it open.
							finish();
						}
						EventBus.getDefault().post(ConfigData.REFRESHSCHEDULINGLIST);
					} else {
						if (extjf != null && extjf.getMsg() != null) {
							CustomToast.showToast(extjf.getMsg());
						} else {
							CustomToast.showToast("网络错误，请稍后再试！");
						}
					}

				}
				// Runs for every response, a null result included, to close the progress dialog
				// opened before each request.
				stopProgressDialog();
			}
		});
	}

	/**
	 * Inflates the add-row footer and wires its lineAddTime view to onClick.
	 */
	private void addButtonView() {
		View view = LayoutInflater.from(this).inflate(
				R.layout.common_add_scheduling, null);
		lineAddTime = (LinearLayout) view.findViewById(R.id.lineAddTime);
		lineAddTime.setOnClickListener(this);
		listView.addFooterView(view);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnSave:
			List<ScheduleTimeEntity> list = schedulingManagementAdapter.getListData();
			// 编辑状态
			if (type == 2 && list.size() <= 0) {
				startProgressDialog();
				schedulingAction.deleteMyScheduleDate(getDeleteTime());
			}
			// 新增状态
			else if (type == 1 && list.size() <= 0) {
				CustomToast.showToast("请输入排班");
			} else {
				// isCheckScheduling shows its own toast when it fails, so nothing more is needed
				// here.
				if (isCheckScheduling()) {
					startProgressDialog();
					List<Map<String, Object>> listAddData = new ArrayList<Map<String, Object>>();
					// Dates form the outer loop and rows the inner one, so 2 dates with 3 rows
					// give 6 maps in date order; setDateStr overwrites the same row object on each
					// pass, which leaves it holding the last date.
					for (int i = 0; i < listData.size(); i++) {
						for (int j = 0; j < list.size(); j++) {
							ScheduleTimeEntity _schedulingEntity = list.get(j);
							_schedulingEntity.setDateStr(listData.get(i));
							Map<String, Object> map = new HashMap<String, Object>();
							// Type is always sent as the string 3; price and address are sent as
							// the row holds them.
							map.put("Type", "3");
							map.put("StartTime", _schedulingEntity.getStartTime());
							map.put("EndTime", _schedulingEntity.getEndTime());
							map.put("Address", _schedulingEntity.getAddress());
							map.put("Price", _schedulingEntity.getPrice());
							map.put("DateStr", _schedulingEntity.getDateStr());
							listAddData.add(map);
						}
					}
					schedulingAction.postMySchedule(listAddData);
				}
			}
			break;
		case R.id.btnBack:
			finish();
			break;
		case R.id.lineAddTime:
			// Appends a blank row whose times are filled later through the pickers.
			schedulingManagementAdapter.addObject(new ScheduleTimeEntity());
			break;
		}
	}

	/**
	 * 检验值是否完善
	 */
	public boolean isCheckScheduling() {
		// Checks rows in order and, within a row, the fields in the order start, end, price,
		// address, stopping at the first blank one with a matching toast; an empty list passes.
		boolean isSuccess = false;
		List<ScheduleTimeEntity> list = schedulingManagementAdapter.getListData();
		List<String> listTime = new ArrayList<String>();
		for (int i = 0; i < list.size(); i++) {
			ScheduleTimeEntity schedulingEntity = list.get(i);
			if (TextUtils.isEmpty(schedulingEntity.getStartTime())) {
				CustomToast.showToast("请输入开始时间");
				return isSuccess;
			} else if (TextUtils.isEmpty(schedulingEntity.getEndTime())) {
				CustomToast.showToast("请输入结束时间");
				return isSuccess;
			} else {
				listTime.add(schedulingEntity.getStartTime() + "-"
						+ schedulingEntity.getEndTime());
			}
			if (TextUtils.isEmpty(schedulingEntity.getPrice())) {
				CustomToast.showToast("请输入费用");
				return isSuccess;
			} else if (TextUtils.isEmpty(schedulingEntity.getAddress())) {
				CustomToast.showToast("请输入地址");
				return isSuccess;
			}
		}
		isSuccess = true;
		return isSuccess;
	}

	/**
	 * 获取删除的日期数据
	 */
	public List<Map<String, Object>> getDeleteTime() {
		// Builds one map keyed date that holds the first entry of listData, so listData must hold
		// at least one date.
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("date", listData.get(0));
		list.add(map);
		return list;
	}

	@Override
	public void setStartTime(final ScheduleTimeEntity schedulingEntity,
			final int position) {
		// The picker opens at the row's current start, or at the current time when none is set.
		final SelectDateTimeDialog selectTimeDialog = new SelectDateTimeDialog(this);
		if (schedulingEntity.getStartTime() != null) {
			selectTimeDialog.showAlertInfo(
					TimeUtils.getTimeHour(schedulingEntity.getStartTime()),
					TimeUtils.getTimeMinute(schedulingEntity.getStartTime()),
					false);
		} else {
			selectTimeDialog.showAlertInfo(
					TimeUtils.getTimeHour(TimeUtils.getTime()),
					TimeUtils.getTimeMinute(TimeUtils.getTime()), false);
		}
		selectTimeDialog
				.setAlertOnClick(new SelectDateTimeDialog.AlertOnClick() {
					@Override
					public void onLeftClick(String date) {
					}

					@Override
					public void onRightClick(String date) {
						// 判断是否已存在排班
						editPosition = position;
						// The start is taken only when it clashes with no other complete row and,
						// if the row already has an end, isEndGreaterStart approves the pair; the
						// toast on that failure says the end must be an hour past the start.
						if (checkData(date, true)) {
							if (!TextUtils.isEmpty(schedulingEntity.getEndTime())) {
								if (TimeUtils.isEndGreaterStart(date, schedulingEntity.getEndTime())) {
									schedulingManagementAdapter.getListData().get(position).setStartTime(date);
									schedulingManagementAdapter.notifyDataSetChanged();
								} else {
									CustomToast.showToast("结束时间应该大于开始时间1个小时");
								}
							} else {
								schedulingManagementAdapter.getListData().get(position).setStartTime(date);
								schedulingManagementAdapter.notifyDataSetChanged();
							}
						} else {
							CustomToast.showToast("当前时间已有排班");
						}
					}
				});
	}

	/**
	 * 判断是否已有排班<br>
	 * 
	 * @param time
	 * @param type
	 * @return
	 */
	private boolean checkData(String time, boolean type) {
		// Collects the start-end strings of every other row that has both times; a row missing
		// either time is never tested.
		List<String> listTimeData = new ArrayList<String>();
		for (int i = 0; i < schedulingManagementAdapter.getListData().size(); i++) {
			if (i != editPosition && !TextUtils.isEmpty(schedulingManagementAdapter.getListData().get(i).getStartTime())
				&& !TextUtils.isEmpty(schedulingManagementAdapter.getListData().get(i).getEndTime())) {
				listTimeData.add(schedulingManagementAdapter.getListData().get(i).getStartTime()
								+"-"+schedulingManagementAdapter.getListData().get(i).getEndTime());
			}
		}

		if (type) {
			// Shortcut for start times: with at most one other complete range and at most one
			// adapter item, any time is accepted.
			if (listTimeData.size() <= 1
					&& schedulingManagementAdapter.getCount() <= 1) {
				return true;
			} else {
				for (int i = 0; i < listTimeData.size(); i++) {
					// 时间段处理
					String[] dateArr = listTimeData.get(i).split("-");
					SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
					try {
						Date currDate = sdf.parse(time);
						Date startDate = sdf.parse(dateArr[0]);
						Date endDate = sdf.parse(dateArr[1]);
						// 不允许开始时间、结束时间一样！
						if (time.equals(dateArr[0]) || time.equals(dateArr[1])) {
							return false;
						}
						// A time strictly inside a range also clashes: 10:30 fails against
						// 10:00-11:00, while 11:30 passes. A range that fails to parse is skipped
						// through the catch.
						if (currDate.after(startDate)
								&& currDate.before(endDate)) {
							return false;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				return true;
			}
		} else {
			// End-time path: the same checks as above but with no single-row shortcut; the row
			// being edited is left out of listTimeData.
			for (int i = 0; i < listTimeData.size(); i++) {
				// 时间段处理
				String[] dateArr = listTimeData.get(i).split("-");
				SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
				try {
					Date currDate = sdf.parse(time);
					Date startDate = sdf.parse(dateArr[0]);
					Date endDate = sdf.parse(dateArr[1]);
					// 不允许开始时间、结束时间一样！
					if (time.equals(dateArr[0]) || time.equals(dateArr[1])) {
						return false;
					}
					if (currDate.after(startDate)
							&& currDate.before(endDate)) {
						return false;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return true;
		}
	}


	/**
	 * 判断是否已有排班<br>
	 * @param time
	 * @param checkDate
	 * @return true：可以选中 false:不可选中
	 */
	public boolean checkData(String time, String checkDate) {
		// 时间段处理
		String[] dateArr = time.split("-");
		// Splits the range in time on '-' and parses both bounds and checkDate as HH:mm. Returns
		// false when checkDate equals a bound or lies strictly inside, as 11:00 does against
		// 10:00-12:00; returns true otherwise, and also when anything in the try throws.
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
		try {
			Date currDate = sdf.parse(checkDate);
			Date startDate = sdf.parse(dateArr[0]);
			Date endDate = sdf.parse(dateArr[1]);
			// 不允许开始时间、结束时间一样！
			if (checkDate.equals(dateArr[0])
					|| checkDate.equals(dateArr[1])) {
				return false;
			}
			if (currDate.after(startDate)
					&& currDate.before(endDate)) {
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}

	@Override
	public void setEndTime(final ScheduleTimeEntity schedulingEntity,
			final int position) {
		// Opens at the row's current end, or one hour past the current hour when none is set.
		final SelectDateTimeDialog selectTimeDialog = new SelectDateTimeDialog(	this);
		if (schedulingEntity.getEndTime() != null) {
			selectTimeDialog.showAlertInfo(
					TimeUtils.getTimeHour(schedulingEntity.getEndTime()),
					TimeUtils.getTimeMinute(schedulingEntity.getEndTime()),
					false);
		} else {
			selectTimeDialog.showAlertInfo(
					TimeUtils.getTimeHour(TimeUtils.getTime()) + 1,
					TimeUtils.getTimeMinute(TimeUtils.getTime()), false);
		}
		selectTimeDialog
				.setAlertOnClick(new SelectDateTimeDialog.AlertOnClick() {
					@Override
					public void onLeftClick(String date) {
					}

					@Override
					public void onRightClick(String date) {
						// An end cannot be picked before a start, since the range test needs both.
						if (TextUtils.isEmpty(schedulingEntity.getStartTime())) {
							CustomToast.showToast("请输入开始时间");
						} else {
							// With more than one row, each complete row's start and end is tested
							// against the proposed new range, so a new range that would swallow an
							// existing one is rejected, for example 09:00-12:00 against
							// 10:00-11:00. The row being edited is skipped.
							if (schedulingManagementAdapter.getCount() > 1) {
								boolean isCanSelect = true;
								for (int i = 0; i < schedulingManagementAdapter.getListData().size(); i++) {
									String time1 = schedulingManagementAdapter.getListData().get(i).getStartTime();
									String time2 = schedulingManagementAdapter.getListData().get(i).getEndTime();
									if (i != position && !TextUtils.isEmpty(time1) && !TextUtils.isEmpty(time2)) {
										isCanSelect = checkData(schedulingEntity.getStartTime() + "-"+ date, time1);
										if (!isCanSelect) {
											CustomToast.showToast("当前时间已有排班");
											return;
										}
										isCanSelect = checkData(schedulingEntity.getStartTime() + "-"+ date, time2);
										if (!isCanSelect) {
											CustomToast.showToast("当前时间已有排班");
											return;
										}
									}
								}
							}
							// Checked only after the clash loop; the toast on failure says the end
							// must be an hour past the start.
							if (TimeUtils.isEndGreaterStart(schedulingEntity.getStartTime(), date)) {
								// Set before checkData(date, false) so the edited row's own range
								// is left out of the end-time clash test.
								editPosition = position;
								if (checkData(date, false)) {
									schedulingManagementAdapter.getListData().get(position).setEndTime(date);
									schedulingManagementAdapter.notifyDataSetChanged();
								} else {
									CustomToast.showToast("当前时间已有排班");
								}
							} else {
								CustomToast.showToast("结束时间应该大于开始时间1个小时");
							}
						}
					}
				});
	}

	@Override
	public void deleteScheduling(ScheduleTimeEntity schedulingEntity,
			final int position) {
		final CustomAlertView alertView = new CustomAlertView(	this);
		// Removal runs in the left-button callback and the right one does nothing; the row leaves
		// only the adapter, and the server sees the change on the next save.
		alertView.showAlertInfo("删除排班", "您确定要删除该排班吗？",	"确定", "取消", true);
		alertView.setAlertOnClick(new CustomAlertView.AlertOnClick() {
			@Override
			public void onLeftClick() {
				 schedulingManagementAdapter.removeItem(position);
			}

			@Override
			public void onRightClick() {
			}
		});
	}

	@Override
	public void setAddress(String address, int position) {
		// A position the list does not hold makes get throw; the catch logs it and leaves the rows
		// unchanged.
		try {
			schedulingManagementAdapter.getListData().get(position).setAddress(address);
			schedulingManagementAdapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void setCost(String cost, int position) {
		// Works like setAddress but sets the price field, which save later sends as Price.
		try {
			schedulingManagementAdapter.getListData().get(position).setPrice(cost);
			schedulingManagementAdapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
