/*
 * Lets the doctor pick several dates on a calendar that runs from now to one year ahead, keeping
 * each selected date as a yyyy-MM-dd string. The confirm button passes that list to
 * SelectDateActivity, which then takes its multi-date path.
 */
package com.obsavo.doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.Toast;

import com.obsavo.doctor.R;
import com.squareup.timessquare.CalendarCellDecorator;
import com.squareup.timessquare.CalendarPickerView;
import com.squareup.timessquare.CalendarPickerView.SelectionMode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

public class SelectRiqiActivity extends BaseActivity implements
		OnClickListener {

	CalendarPickerView calendar_view;
	ImageView l_btn;
	ImageView set_visit_time;
	/**
	 * Selected dates in the order they were picked.
	 */
	ArrayList<String> list = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frag_my_work_manager);
		l_btn = (ImageView) findViewById(R.id.l_btn);
		l_btn.setOnClickListener(this);
		set_visit_time = (ImageView) findViewById(R.id.set_visit_time);
		set_visit_time.setOnClickListener(this);

		calendar_view = (CalendarPickerView) findViewById(R.id.calendar_view);
		final Calendar nextYear = Calendar.getInstance();
		nextYear.add(Calendar.YEAR, 1);

		Calendar lastYear = Calendar.getInstance();
		// Adding 0 years leaves the current time, so the range starts now.
		lastYear.add(Calendar.YEAR, 0);
		calendar_view.init(lastYear.getTime(), nextYear.getTime())
				.inMode(SelectionMode.MULTIPLE);
		Calendar cal = Calendar.getInstance();

		calendar_view.setDecorators(Collections.<CalendarCellDecorator> emptyList());
		calendar_view
				.setOnDateSelectedListener(new CalendarPickerView.OnDateSelectedListener() {
					@Override
					public void onDateSelected(Date date) {
						long l = date.getTime();
						SimpleDateFormat formatter = new SimpleDateFormat(
								"yyyy-MM-dd");
						Date curDate = new Date(l);
						// The same pattern is used on unselect, so the strings compare equal with
						// those stored here.
						String time = formatter.format(curDate);
						list.add(time);
					}

					public void onDateUnselected(Date date) {
						long l = date.getTime();
						SimpleDateFormat formatter = new SimpleDateFormat(
								"yyyy-MM-dd");
						Date curDate = new Date(l);
						String time = formatter.format(curDate);
						for (int i = 0; i < list.size(); i++) {
							if (time.equals(list.get(i))) {
								// Returns after removing the first match, so one unselect removes
								// one entry.
								list.remove(i);
								return;
							}
						}
					}
				});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.l_btn:
			finish();
			break;
		case R.id.set_visit_time:
			// Opens the next screen only when at least one date is selected. Only the "list" extra
			// is sent, so SelectDateActivity starts with a single blank row.
			if (list.size() > 0) {
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				intent.setClass(this, SelectDateActivity.class);
				bundle.putSerializable("list", list);
				intent.putExtras(bundle);
				startActivity(intent);
			} else
				Toast.makeText(this, "请选择排班日期", Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
