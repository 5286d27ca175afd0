/*
 * Lists the doctor's patients and filters them by name on the device. initData fetches an array,
 * stores the complete list in mjsonarray and binds it to MyAdapter. The search button binds a
 * filtered copy of mjsonarray, or the full list again when the query is empty. Tapping a row opens
 * PatientDetaActivity with that row's consultant_guid. mActivity is set only for a MainActivity
 * host, and onActivityCreated dereferences it, so the fragment needs MainActivity as its host.
 */
package com.obsavo.doctor.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.obsavo.doctor.DoctorApplication;
import com.obsavo.doctor.MainActivity;
import com.obsavo.doctor.R;
import com.obsavo.doctor.activity.PatientDetaActivity;
import com.obsavo.doctor.activity.StartContextActivity;
import com.obsavo.doctor.entity.PatientGroup;
import com.obsavo.doctor.entity.PatientInfo;
import com.obsavo.doctor.net.DataCallBackNew;
import com.obsavo.doctor.net.NetWorkRequest;
import com.obsavo.doctor.util.BitmapUtils;
import com.obsavo.doctor.util.GlobalUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PatientFragment extends BaseFragment implements
        ExpandableListView.OnChildClickListener, AdapterView.OnItemClickListener {

    /**
     * Set only when the host is a MainActivity; onActivityCreated and onChildClick both use it.
     */
    private MainActivity mActivity;

    private ListView mPatientLV;

    /**
     * mGroups and mData are emptied at the start of every initData call.
     */
    private List<PatientGroup> mGroups;
    private Map<String, List<PatientInfo>> mData;

    private MyAdapter mAdapter;

    private EditText mSearchET;

    /**
     * Flips on each child click while logged in, so StartContextActivity opens only on every
     * second click.
     */
    boolean isDouble;

    TextView id_tv_search;

    Context mcontext;
    /**
     * The complete unfiltered list from the server. The search only reads it, and each new server
     * response replaces it.
     */
    private JSONArray mjsonarray = new JSONArray();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof MainActivity) {
            mActivity = (MainActivity) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.frag_patient, null);
        mcontext = getActivity();

        ViewGroup p = (ViewGroup) rootView.getParent();
        if (p != null) {
            p.removeView(rootView);
        }

        id_tv_search = (TextView) rootView.findViewById(R.id.id_tv_search);
        // mSearchET is assigned further down; the listener runs only on a click, after
        // onCreateView has returned.
        id_tv_search.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // filter the patient list by name; an empty query shows all
                if (mSearchET.getText().toString() != null && mSearchET.getText().toString().length() > 0) {
                    // With an empty full list and a non-empty query, the adapter keeps whatever it
                    // last showed.
                    if (mjsonarray != null && mjsonarray.length() > 0) {
                        JSONArray j = new JSONArray();
                        for (int i = 0; i < mjsonarray.length(); i++) {
                            JSONObject ob = null;
                            try {
                                ob = (JSONObject) mjsonarray.get(i);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            if (ob != null && ob.length() > 0) {
                                String str = ob.optString("real_name");
                                if (str != null && str.length() > 0) {
                                    // Plain case-sensitive substring match: the query "an" matches
                                    // "Jiang" but not "Anna".
                                    if (str.contains(mSearchET.getText().toString())) {
                                        j.put(ob);
                                    }
                                }
                            }
                        }
                        // Binds a new array, so mjsonarray stays whole and clearing the query can
                        // restore it.
                        mAdapter.bindData(j);
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    mAdapter.bindData(mjsonarray);
                    mAdapter.notifyDataSetChanged();
                }

            }
        });

        mSearchET = (EditText) rootView.findViewById(R.id.search_et);
        mPatientLV = (ListView) rootView.findViewById(R.id.patient_list);
        mPatientLV.setOnItemClickListener(this);
        // The adapter survives view recreation, so data bound earlier is shown again without
        // waiting for a new response.
        if (mAdapter == null) {
            mAdapter = new MyAdapter();
        }
        mPatientLV.setAdapter(mAdapter);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mActivity.updateTitleView(1);
        initData();
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v,
                                int groupPosition, int childPosition, long id) {

        if (MainActivity.bLogin) {
            if (isDouble) {
                Intent intent = new Intent(mActivity, StartContextActivity.class);
                startActivity(intent);
            }

            isDouble = !isDouble;
        } else {
            // Shown when the IM connection flag is not yet set; the text asks the user to retry
            // once the IM server is connected.
            Toast.makeText(mActivity, "正在连接IM服务器，请稍后再试", Toast.LENGTH_SHORT)
                    .show();
        }

        return false;
    }

    private void initData() {
        if (mData == null) {
            mData = new HashMap<String, List<PatientInfo>>();
        } else {
            mData.clear();
        }

        if (mGroups == null) {
            mGroups = new ArrayList<PatientGroup>();
        } else {
            mGroups.clear();
        }

        // Positional request parameters: two leading strings, then the doctor_guid name and the
        // current user's id.
        Object[] params = new Object[]{"L0037", "GetData", "doctor_guid", DoctorApplication.getInstance().getId()};
        new NetWorkRequest(new DataCallBackNew() {

            @Override
            public void onSuccess(JSONArray result) {
                // A new response replaces the list and binds it whole, so any name filter on
                // screen is dropped.
                mjsonarray = result;
                mAdapter.bindData(mjsonarray);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onS(JSONObject result) {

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

    private class MyAdapter extends BaseAdapter {
        public JSONArray data;

        public void bindData(JSONArray data) {
            this.data = data;
        }

        @Override
        public int getCount() {
            // Reports no rows until bindData has supplied a non-empty array.
            return data != null && data.length() > 0 ? data.length() : 0;
        }

        @Override
        public Object getItem(int position) {
            Object j = null;
            try {
                // A JSONException is swallowed, and null is returned in its place.
                j = data.get(position);
            } catch (JSONException e) {
            }
            return j;
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0; onItemClick uses the item object instead.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder = null;

            if (convertView == null) {
                convertView = View.inflate(getActivity(),
                        R.layout.patient_child_list_item, null);

                holder = new ViewHolder();
                holder.patient_name = (TextView) convertView
                        .findViewById(R.id.patient_name);
                holder.patient_sex = (TextView) convertView
                        .findViewById(R.id.patient_sex);
                holder.patient_age = (TextView) convertView
                        .findViewById(R.id.patient_age);
                holder.patient_photo = (ImageView) convertView
                        .findViewById(R.id.patient_photo);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            JSONObject json = data.optJSONObject(position);

            // For a null or empty row object no field is set, so a recycled view keeps its
            // previous contents.
            if (json != null && json.length() > 0) {
                // Without a real_name, the row shows the account value passed through
                // GlobalUtils.getEncryPhoneNumber.
                if (GlobalUtils.isEmpty(json.optString("real_name"))) {
                    holder.patient_name.setText(GlobalUtils.getEncryPhoneNumber(json.optString("account")));
                } else {
                    holder.patient_name.setText(json.optString("real_name"));
                }

                // Views are recycled, so a row with no sex is cleared to blank.
                if (!GlobalUtils.isEmpty(json.optString("sex"))) {
                    holder.patient_sex.setText(json.optString("sex"));
                } else {
                    holder.patient_sex.setText("");
                }

                if (!GlobalUtils.isEmpty(json.optString("sex"))) {
                    holder.patient_sex.setText(json.optString("sex"));
                }

                // The age field is always blanked.
                holder.patient_age.setText("");
                // Loads personal_icon into the photo view, using BitmapUtils options built with
                // chat_default_avatar.
                imageLoader.getInstance().displayImage(
                        json.optString("personal_icon"), holder.patient_photo,
                        BitmapUtils.getImageOptions(R.drawable.chat_default_avatar));
            }
            return convertView;
        }

    }

    static class ViewHolder {
        TextView patient_name;
        TextView patient_sex;
        TextView patient_age;
        ImageView patient_photo;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The item is the row's JSONObject returned by MyAdapter.getItem.
        JSONObject doct = (JSONObject) parent.getItemAtPosition(position);
        Intent intent = new Intent(mcontext, PatientDetaActivity.class);
        intent.putExtra("consultant_guid", doct.optString("consultant_guid"));
        startActivity(intent);
    }

}
