/*
 * Lets the doctor build a list of visit-time rows and save them for one or more dates. Each row
 * holds a start and end time, phone, video and face-to-face options, and a face-to-face address.
 * onCreate either takes a list of date strings and shows one blank row, or takes one date plus a
 * JSON array of existing records and shows one pre-filled row per distinct start time. Each row's
 * widgets get its row number as their view id, and the listeners use that number to reach the
 * row's JSONObject in mapdata, which is the state save() reads. Saving checks every row, builds
 * one record per chosen type per date into pendingArray, then deletes the first date's schedule
 * before submitting.
 */
package com.obsavo.doctor.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.TimePicker.OnTimeChangedListener;
import android.widget.Toast;

import com.obsavo.doctor.DoctorApplication;
import com.obsavo.doctor.R;
import com.obsavo.doctor.net.DataCallBackNew;
import com.obsavo.doctor.net.NetWorkRequest;
import com.obsavo.doctor.util.DataTime;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置出诊时间
 */
public class SelectDateActivity extends BaseActivity implements OnClickListener {
	ImageView id_iv_back;// 返回
	TextView id_tv_add;// 继续添加
	LinearLayout id_ll_date;// 添加出诊时间列表
	TextView id_tv_baocun;// 保存
	TextView id_tv_start;// 开始时间
	TextView id_tv_end;// 结束时间
	Calendar calendar;
	TimePickerDialog Timedialog;
	int hour;
	int miun;
	Dialog dialog;
	/**
	 * Keyed by the same row numbers as mapdata; only showDialog adds to these lists, and it needs
	 * an entry for its row to exist already.
	 */
	Map<Integer, ArrayList<String>> map = new HashMap<Integer, ArrayList<String>>();

	/**
	 * Row number to that row's record: starttime, endtime, "phone"/"vedio"/"face" flags stored as
	 * the strings "true" or "false", and address; deleting a row drops its entry.
	 */
	Map<Integer, JSONObject> mapdata = new HashMap<Integer, JSONObject>();

	/**
	 * Dates to save: either the list passed in, or a one-element list built from the "time" extra;
	 * save() writes records for each, and delete() receives only the first.
	 */
	ArrayList<String> arry = new ArrayList<String>();
	String time = "";
	/**
	 * Number of the most recently added row; it only grows, so a deleted row's number is never
	 * handed out again and keys stay distinct.
	 */
	int num = 1;
	/**
	 * Record for the row being built in onCreate; addView reads it when flag is non-null, so it
	 * must be filled and stored in mapdata just before that call.
	 */
	JSONObject object;
	LinearLayout id_ll_delete;// 删除
	JSONArray info;
	/**
	 * Records built by save(), held until the delete callback passes them to submit().
	 */
	private JSONArray pendingArray;
	EditText id_et_face;

	ArrayList<String> list;
	CheckBox id_cb_face;
	CheckBox id_cb_vadio;
	CheckBox id_cb_phone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_date);
		id_iv_back = (ImageView) findViewById(R.id.id_iv_back);
		id_tv_add = (TextView) findViewById(R.id.id_tv_add);
		id_tv_add.setOnClickListener(this);
		id_iv_back.setOnClickListener(this);
		id_ll_date = (LinearLayout) findViewById(R.id.id_ll_date);
		id_tv_baocun = (TextView) findViewById(R.id.id_tv_baocun);
		id_tv_baocun.setOnClickListener(this);
		Bundle b = getIntent().getExtras();// 使用intent里面的对象传值
		// A non-empty "list" extra means a multi-date entry, which starts with one blank row
		// numbered 1.
		arry = (ArrayList<String>) b.getSerializable("list");
		if (arry != null && arry.size() > 0) {
			addView(num, null);
		} else {
			time = b.getString("time");
			arry = new ArrayList<String>();
			arry.add(time);
			String jsonArray = b.getString("jsonArray");
			try {
				info = new JSONArray(jsonArray);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// The TreeSet drops duplicate start times and sorts them as strings, so "08:00" comes
			// before "14:00", and records of different types that share a start time end up in one
			// row.
			TreeSet<String> xh_ts = new TreeSet<String>();
			for (int j = 0; j < info.length(); j++) {
				try {
					xh_ts.add(((JSONObject) info.get(j)).optString("starttime"));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			String[] xh_str = new String[xh_ts.size()];
			for (int k = 0; k < xh_str.length; k++) {
				// pollFirst gives the smallest remaining start time, so rows are numbered 1..n in
				// ascending order. Example: {08:00 type 1}, {08:00 type 3, address A}, {14:00 type
				// 2} give row 1 with phone, face and address A, and row 2 with video only.
				String starttime = xh_ts.pollFirst();
				object = new JSONObject();
				for (int j = 0; j < info.length(); j++) {
					try {
						JSONObject ob = (JSONObject) info.get(j);
						// When several records match, the merged row keeps the endtime of
						// whichever matching record comes last in info.
						if (starttime.equals(ob.optString("starttime"))) {
							object.put("starttime", ob.optString("starttime"));
							object.put("endtime", ob.optString("endtime"));
							// Type codes: "1" phone, "2" video, "3" face-to-face with an address;
							// save() writes the same codes back.
							if ("1".equals(ob.optString("type"))) {
								object.put("phone", "true");
							} else if ("2".equals(ob.optString("type"))) {
								object.put("vedio", "true");
							} else if ("3".equals(ob.optString("type"))) {
								object.put("face", "true");
								object.put("address", ob.optString("address"));
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				// After the loop num equals the number of groups, so a later "add" continues
				// numbering from there.
				num = k + 1;
				mapdata.put(num, object);
				addView(num, "1");
			}
		}
	}

	/**
	 * Inflates one row and sets its delete button, address field, three checkboxes and time labels
	 * to the id num. It wires listeners that write into mapdata.get(num), then appends the row and
	 * a 20-pixel gray spacer to id_ll_date. With flag null the row gets a fresh empty record;
	 * otherwise its widgets are filled from the field object.
	 */
	private void addView(final int num, String flag) {
		View view = LayoutInflater.from(getApplication()).inflate(
				R.layout.select_item, null);
		final JSONObject jsonObject = new JSONObject();

		id_ll_delete = (LinearLayout) view.findViewById(R.id.id_ll_delete);
		id_ll_delete.setId(num);
		id_ll_delete.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				id_ll_date.removeView(view);
				v.getId();
				// The clicked view's id is the row number, so both maps lose the row and save() no
				// longer sees it.
				map.remove(v.getId());
				mapdata.remove(v.getId());
			}
		});
		id_et_face = (EditText) view.findViewById(R.id.id_et_face);
		id_et_face.setId(num);
		id_et_face.addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			public void afterTextChanged(Editable s) {
				// Uses the captured num rather than a view id; setText during pre-filling also
				// fires this and writes the same address back into the record.
				JSONObject ob = mapdata.get(num);
				try {
					ob.put("address", s.toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
		id_cb_face = (CheckBox) view.findViewById(R.id.id_cb_face);
		id_cb_face.setId(num);
		id_cb_face.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// The view id equals the row number. Unchecking stores "false" instead of removing
				// the key, and save() acts only on "true".
				JSONObject ob = mapdata.get(buttonView.getId());
				if (isChecked) {
					try {
						ob.put("face", "true");
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					try {
						ob.put("face", "false");
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		});

		id_cb_vadio = (CheckBox) view.findViewById(R.id.id_cb_vadio);
		id_cb_vadio.setId(num);
		id_cb_vadio.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				JSONObject ob = mapdata.get(buttonView.getId());
				if (isChecked) {
					try {
						ob.put("vedio", "true");
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					try {
						ob.put("vedio", "false");
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		});

		id_cb_phone = (CheckBox) view.findViewById(R.id.id_cb_phone);
		id_cb_phone.setId(num);
		id_cb_phone.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				JSONObject ob = mapdata.get(buttonView.getId());
				if (isChecked) {
					try {
						ob.put("phone", "true");
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					try {
						ob.put("phone", "false");
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		});

		id_tv_start = (TextView) view.findViewById(R.id.id_tv_start);
		id_tv_start.setId(num);
		id_tv_start.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				ShowDialogs(v, v.getId());
			}
		});
		/**
		 * 结束时间
		 */
		id_tv_end = (TextView) view.findViewById(R.id.id_tv_end);
		id_tv_end.setId(num);
		id_tv_end.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				ShowDialoge(v, v.getId());
			}
		});
		// The setChecked and setText calls below fire the listeners above, which call put on
		// mapdata.get(num), so onCreate stores object under num before calling this.
		if (flag == null) {
			mapdata.put(num, jsonObject);
		} else {
			// optString returns "" for a missing key, so only the "true" comparison decides.
			if (object.optString("phone") != null
					&& "true".equals(object.optString("phone"))) {
				id_cb_phone.setChecked(true);
			}
			if (object.optString("vedio") != null
					&& "true".equals(object.optString("vedio"))) {
				id_cb_vadio.setChecked(true);
			}
			if (object.optString("face") != null
					&& "true".equals(object.optString("face"))) {
				id_cb_face.setChecked(true);
			}
			id_tv_start.setText(object.optString("starttime"));
			id_tv_end.setText(object.optString("endtime"));
			id_et_face.setText(object.optString("address"));
		}
		id_ll_date.addView(view);
		ImageView iv = new ImageView(this);
		LayoutParams la = new LayoutParams(LayoutParams.MATCH_PARENT, 20);
		iv.setBackgroundResource(R.color.gray_f0);
		iv.setLayoutParams(la);
		id_ll_date.addView(iv);
	}

	/**
	 * 开始时间
	 */
	public void ShowDialogs(final View v, final int num) {
		// Opens a 24-hour picker set to the current time. On confirm it zero-pads hour and minute,
		// shows the result on the label and stores it as the row's starttime: 9:05 becomes
		// "09:05", and 14:30 stays "14:30".
		calendar = Calendar.getInstance();
		hour = calendar.get(Calendar.HOUR_OF_DAY);
		miun = calendar.get(Calendar.MINUTE);
		Timedialog = new TimePickerDialog(this,
				new TimePickerDialog.OnTimeSetListener() {
					public void onTimeSet(TimePicker view, int hourOfDay,
							int minute) {
						if (minute < 10) {
							if (hourOfDay < 10) {
								((TextView) v).setText("0" + hourOfDay + ":"
										+ "0" + minute);
								JSONObject ob = mapdata.get(num);
								try {
									ob.put("starttime", "0" + hourOfDay + ":"
											+ "0" + minute);
								} catch (JSONException e) {
									e.printStackTrace();
								}
							} else {
								((TextView) v).setText(hourOfDay + ":" + "0"
										+ minute);
								JSONObject ob = mapdata.get(num);
								try {
									ob.put("starttime", hourOfDay + ":" + "0"
											+ minute);
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						} else {
							if (hourOfDay < 10) {
								((TextView) v).setText("0" + hourOfDay + ":"
										+ minute);
								JSONObject ob = mapdata.get(num);
								try {
									ob.put("starttime", "0" + hourOfDay + ":"
											+ minute);
								} catch (JSONException e) {
									e.printStackTrace();
								}
							} else {
								((TextView) v).setText(hourOfDay + ":" + minute);
								JSONObject ob = mapdata.get(num);
								try {
									ob.put("starttime", hourOfDay + ":"
											+ minute);
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						}
					}
				}, hour, miun, true);
		Timedialog.show();
	}

	/**
	 * 结束时间
	 */
	public void ShowDialoge(final View v, final int num) {

		// Same as ShowDialogs, but the padded HH:mm value is stored as the row's endtime.
		calendar = Calendar.getInstance();
		hour = calendar.get(Calendar.HOUR_OF_DAY);
		miun = calendar.get(Calendar.MINUTE);
		Timedialog = new TimePickerDialog(this,
				new TimePickerDialog.OnTimeSetListener() {
					public void onTimeSet(TimePicker view, int hourOfDay,
							int minute) {
						if (minute < 10) {
							if (hourOfDay < 10) {
								((TextView) v).setText("0" + hourOfDay + ":"
										+ "0" + minute);
								JSONObject ob = mapdata.get(num);
								try {
									ob.put("endtime", "0" + hourOfDay + ":"
											+ "0" + minute);
								} catch (JSONException e) {
									e.printStackTrace();
								}
							} else {
								((TextView) v).setText(hourOfDay + ":" + "0"
										+ minute);
								JSONObject ob = mapdata.get(num);
								try {
									ob.put("endtime", hourOfDay + ":" + "0"
											+ minute);
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						} else {
							if (hourOfDay < 10) {
								((TextView) v).setText("0" + hourOfDay + ":"
										+ minute);
								JSONObject ob = mapdata.get(num);
								try {
									ob.put("endtime", "0" + hourOfDay + ":"
											+ minute);
								} catch (JSONException e) {
									e.printStackTrace();
								}
							} else {
								((TextView) v).setText(hourOfDay + ":" + minute);
								JSONObject ob = mapdata.get(num);
								try {
									ob.put("endtime", hourOfDay + ":" + minute);
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						}
					}
				}, hour, miun, true);
		Timedialog.show();

	}

	/**
	 * 时间选择控件
	 * 
	 * @param v
	 */
	@SuppressLint("NewApi")
	public void showDialog(final View v, final int num) {
		// Writes the current time to the label unpadded (9:05 shows as "9:5") and appends a string
		// to the row's list in map. It then shows a custom dialog with a TimePicker; each change
		// rewrites the label with the picked hour and minute, and the button only dismisses the
		// dialog.
		calendar = Calendar.getInstance();
		hour = calendar.get(Calendar.HOUR_OF_DAY);
		miun = calendar.get(Calendar.MINUTE);

		((TextView) v).setText(hour + ":" + miun);
		List<String> l = map.get(num);
		l.add(hour + ":" + miun);
		View view = LayoutInflater.from(this).inflate(R.layout.pop, null);
		Button id_bt_pop_riqi = (Button) view
				.findViewById(R.id.id_bt_pop_riqi);// 保存
		id_bt_pop_riqi.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				dialog.dismiss();
			}
		});
		TimePicker new_act_date_picker = (TimePicker) view
				.findViewById(R.id.new_act_date_picker);
		new_act_date_picker.setOnTimeChangedListener(new OnTimeChangedListener() {
			@Override
			public void onTimeChanged(TimePicker view, int hourOfDay,
					int minute) {
				((TextView) v).setText(hourOfDay + ":" + minute);
				List<String> l = map.get(num);
				l.add(hour + ":" + miun);
			}
		});
		// The custom layout is put into the window after show(), replacing the default AlertDialog
		// content.
		dialog = new AlertDialog.Builder(this).create();
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		dialog.getWindow().setContentView(view);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.id_iv_back:
			finish();
			break;
		case R.id.id_tv_baocun:
			// Saving first builds and checks the records, then deletes the schedule for
			// arry.get(0) and submits from inside the request callback.
			if (arry != null && arry.size() > 0) {
				save();
			}
			break;
		case R.id.id_tv_add:
			// num is incremented first so the new row gets a key not used by any existing row.
			num += 1;
			addView(num, null);
			break;
		}
	}

	private void delete(String date) {
		// Sends a "Doctor.Delete" request for this doctor and date; the values after the two
		// leading codes are name/value pairs.
		Object[] params = { "L0020", "Doctor.Delete", "doctor_guid",
				DoctorApplication.getInstance().getId(), "datestr", date };
		new NetWorkRequest(new DataCallBackNew() {
			@Override
			public void onS(JSONObject result) {
			}

			public void onSuccess(JSONArray result) {
				// On success the user sees "保存成功" once here and again when submit() succeeds.
				Toast.makeText(SelectDateActivity.this, "保存成功",
						Toast.LENGTH_SHORT).show();
				submit(pendingArray);
			}

			@Override
			public void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			public void onFail(String code, String msg) {
				// submit() runs whether the delete succeeds or fails, so the update is always
				// attempted.
				submit(pendingArray);
				super.onFail(code, msg);
			}
		}).started(params);
	}

	/**
	 * For each date, walks every row record in mapdata and skips empty ones, which are rows with
	 * no time or option ever set. If any check fails, a toast is shown and the method returns
	 * before pendingArray is set or delete() runs, so nothing is sent. Each row yields one record
	 * per type set to "true", per date. Example: 2 dates and 1 row with phone and face give 4
	 * records.
	 */
	private void save() {

		JSONArray jsonArray = new JSONArray();
		for (int i = 0; i < arry.size(); i++) {
			String time = arry.get(i);
			// These lists reset for each date, so overlaps are checked among the rows of one pass;
			// every pass sees the same rows.
			List<String> list_starttime = new ArrayList<String>();
			List<String> list_endtime = new ArrayList<String>();
			for (Entry<Integer, JSONObject> entry : mapdata.entrySet()) {
				JSONObject object = entry.getValue();
				if (object != null && object.length() > 0) {

					// compare_T returning 0 rejects the row with the toast "时间必须大于一小时".
					int a = DataTime.compare_T(object.optString("starttime"),
							object.optString("endtime"));
					if (a == 0) {
						Toast.makeText(SelectDateActivity.this, "时间必须大于一小时",
								Toast.LENGTH_SHORT).show();
						return;
					}
					list_starttime.add(object.optString("starttime"));
					list_endtime.add(object.optString("endtime"));
					boolean b = false;
					// Re-checks every pair among the rows seen so far in this pass; ct returning 0
					// marks a clash. Rows are visited in HashMap iteration order.
					if (list_starttime != null && list_starttime.size() > 1)
						for (int k = 0; k < list_starttime.size() - 1; k++)
							for (int j = k + 1; j < list_starttime.size(); j++) {
								if (DataTime.ct(list_starttime.get(k),
										list_endtime.get(k),
										list_starttime.get(j),
										list_endtime.get(j)) == 0)
									b = true;
							}
					if (b) {
						Toast.makeText(SelectDateActivity.this, "排班时间重复",
								Toast.LENGTH_SHORT).show();
						return;
					}
					int key = entry.getKey();
					if (object.optString("phone") != null
							&& "true".equals(object.optString("phone"))) {
						JSONObject phone_ob = new JSONObject();
						try {
							phone_ob.put("datestr", time);
							phone_ob.put("type", "1");
							phone_ob.put("starttime",
									object.optString("starttime"));
							phone_ob.put("endtime", object.optString("endtime"));
							phone_ob.put("doctor_guid", DoctorApplication
									.getInstance().getId());
							jsonArray.put(phone_ob);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					if (object.optString("vedio") != null
							&& "true".equals(object.optString("vedio"))) {
						JSONObject phone_ob = new JSONObject();
						try {
							phone_ob.put("datestr", time);
							phone_ob.put("type", "2");
							phone_ob.put("starttime",
									object.optString("starttime"));
							phone_ob.put("endtime", object.optString("endtime"));
							phone_ob.put("doctor_guid", DoctorApplication
									.getInstance().getId());
							jsonArray.put(phone_ob);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					if (object.optString("face") != null
							&& "true".equals(object.optString("face"))) {
						// A face-to-face row with an empty address aborts the whole save, even if
						// earlier records were already built.
						if (object.optString("address") != null
								&& object.optString("address").length() > 0) {
							JSONObject phone_ob = new JSONObject();
							try {
								phone_ob.put("address",
										object.optString("address"));
								phone_ob.put("datestr", time);
								phone_ob.put("type", "3");
								phone_ob.put("starttime",
										object.optString("starttime"));
								phone_ob.put("endtime",
										object.optString("endtime"));
								phone_ob.put("doctor_guid", DoctorApplication
										.getInstance().getId());
								jsonArray.put(phone_ob);
							} catch (JSONException e) {
								e.printStackTrace();
							}

						} else {
							Toast.makeText(SelectDateActivity.this, "请填写出诊地点",
									Toast.LENGTH_SHORT).show();
							return;
						}
					}
				}
			}
		}
		// Reached only when every row passed; only the first date's schedule is deleted before the
		// update.
		pendingArray = jsonArray;
		delete(arry.get(0));
	}

	/*
	 * 提交
	 */
	public void submit(JSONArray jsonArray) {
		// Sends every built record in one "Doctor.Update" request; on failure only the base
		// callback handles it.
		Object[] params = { "L0020", "Doctor.Update", jsonArray };
		new NetWorkRequest(new DataCallBackNew() {
			@Override
			public void onS(JSONObject result) {
			}

			public void onSuccess(JSONArray result) {
				Toast.makeText(SelectDateActivity.this, "保存成功",
						Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			public void onFail(String code, String msg) {
				super.onFail(code, msg);
			}
		}).started(params);
	}
}
