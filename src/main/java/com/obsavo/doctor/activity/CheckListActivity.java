/*
 * Multi-select list allowing at most three names. provinceXML reads a bundled XML asset chosen by
 * the "count" extra, turns each c element's name attribute into a JSONObject with an ischeck flag,
 * and binds the array to DlxAdapter. Tapping a row flips that flag and adds or removes the name in
 * list, which keeps tap order. Save joins list with "#" and returns it as "count", with the
 * unchanged "type", under RESULT_OK. The flags and list must change together so the ticked rows
 * match what is returned.
 */
package com.obsavo.doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.obsavo.doctor.R;
import com.obsavo.doctor.adapter.ArrayBaseAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Description:单项  复选
 */
public class CheckListActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
	RadioGroup id_rg;
	TextView id_tv_title, id_tv_baocun;
	ImageView id_iv_back;
	LinearLayout id_ll_fuxuan;
	String title;
	String count;
	String type;
    String pri="",ci="";
	/**
	 * One object per c element, holding "name" and "ischeck"; the adapter draws its rows from
	 * these objects.
	 */
	JSONArray jsonArray;
	/**
	 * Selected names in tap order, never more than three.
	 */
	List<String> list = new ArrayList<String>();

	private ListView listView;

	private DlxAdapter mDlxAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.checklist_layout);
		Bundle extras = getIntent().getExtras();
		title = extras.getString("title");
		count = getIntent().getStringExtra("count");
		type = getIntent().getStringExtra("type");
		id_ll_fuxuan = (LinearLayout) findViewById(R.id.id_ll_fuxuan);
		id_rg = (RadioGroup) findViewById(R.id.id_rg);
		id_tv_baocun = (TextView) findViewById(R.id.id_tv_baocun);
		id_tv_title = (TextView) findViewById(R.id.id_tv_title);
		id_tv_title.setText(title);
		id_iv_back = (ImageView) findViewById(R.id.id_iv_back);
		id_iv_back.setOnClickListener(this);
		id_tv_baocun.setOnClickListener(this);
		listView = (ListView) findViewById(R.id.listView);
		mDlxAdapter = new DlxAdapter();
		listView.setAdapter(mDlxAdapter);
		// The list is filled synchronously from assets before the item click listener is set.
		provinceXML();
		listView.setOnItemClickListener(this);
	}

	private void provinceXML() {
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		DocumentBuilder db = null;
		try {
			db = dbf.newDocumentBuilder();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		}
		Document doc = null;
		try {
            // Calling equals on the literal also covers a null count, which picks the second
            // asset.
            if("心理医生".equals(count)){
                doc = db.parse(getAssets().open("fangxiang.xml"));
            }else {
                doc = db.parse(getAssets().open("fangxiang2.xml"));
            }
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		NodeList p = doc.getDocumentElement().getElementsByTagName("c");
		JSONArray provinces = new JSONArray();
		for (int i = 0; i < p.getLength(); i++) {
			JSONObject ob = new JSONObject();
			Element el = (Element) p.item(i);
			String province = el.getAttribute("name");
			try {
				ob.put("name", province);
				// Every row starts unchecked; the incoming count only chooses the asset, so
				// earlier choices are not shown as ticked.
				ob.put("ischeck", false);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			provinces.put(ob);
		}
		jsonArray = provinces;
		mDlxAdapter.bindData(jsonArray);
		mDlxAdapter.notifyDataSetChanged();
	}

	static class ViewHolder {
		TextView id_tv_name;
		CheckBox checkbox;
	}

	private class DlxAdapter extends ArrayBaseAdapter {
		/**
		 * Rows reuse recycled views through ViewHolder. The checkbox is set from ischeck in both
		 * branches, so a recycled row never keeps another item's tick.
		 */
		@Override
		public View getView(int position, View converView, ViewGroup parent) {
			ViewHolder holder = null;
			JSONObject bean = data.optJSONObject(position);
			if (converView == null) {
				converView = View.inflate(CheckListActivity.this,
						R.layout.checklist_item, null);
				holder = new ViewHolder();
				holder.id_tv_name = (TextView) converView
						.findViewById(R.id.id_tv_name);
				holder.checkbox = (CheckBox) converView
						.findViewById(R.id.checkbox);
				holder.checkbox.setChecked(bean.optBoolean("ischeck"));
				converView.setTag(holder);
			} else {
				holder = (ViewHolder) converView.getTag();
				holder.checkbox.setChecked(bean.optBoolean("ischeck"));
			}
			holder.id_tv_name.setText(bean.optString("name"));
			return converView;
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

			case R.id.id_iv_back:
				finish();
				break;
			case R.id.id_tv_baocun:
				Intent intent = new Intent();
				String str = "";
				// Example: list ["A","B"] builds "A#B#", and the trailing "#" is cut to give
				// "A#B"; an empty list returns "".
				for (int i = 0; i < list.size(); i++) {
					str = str + list.get(i) + "#";
				}
				if (str != null && str.length() > 0) {
					intent.putExtra("count", str.substring(0, str.length() - 1));
				} else {
					intent.putExtra("count", str);
				}

				intent.putExtra("type", type);
				this.setResult(RESULT_OK, intent);
				finish();
				break;
			default:
				break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The row's object is changed in place, and notifyDataSetChanged at the end redraws the
		// rows from the updated flags.
		JSONObject jsonObject = (JSONObject) parent.getAdapter().getItem(
				position);
		if (jsonObject.optBoolean("ischeck")) {
			// Unchecking removes the first matching name, which keeps list in step with the flags.
			for (int i = 0; i < list.size(); i++) {
				String str = list.get(i);
				if (str.equals(jsonObject.optString("name"))) {
					list.remove(i);
					break;
				}
			}
			try {
				jsonObject.put("ischeck", false);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			// A fourth selection is refused and that row stays unchecked, so list never exceeds
			// three names.
			if (list.size() < 3) {
				list.add(jsonObject.optString("name"));
				try {
					jsonObject.put("ischeck", true);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				// Duration 0 is the value of Toast.LENGTH_SHORT.
				Toast.makeText(this, "最多可以勾选三项", 0).show();
			}
		}
		mDlxAdapter.notifyDataSetChanged();
	}
}
