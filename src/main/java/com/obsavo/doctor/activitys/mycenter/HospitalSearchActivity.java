/*
 * Lets the user find a hospital by typed name and return it to the caller as a result. Both text
 * changes and the search button call searchHospitals, which queries CommonApi. It passes the
 * answer to showSearchResults only if the field still holds the same text, and results either fill
 * the list adapter or show the empty view. A tapped hospital goes back as "name" and "code"
 * extras. From the empty view the user can instead type a name in VerifiedEditActivity, whose
 * result under request code 1009 is passed straight back to this screen's caller.
 */
package com.obsavo.doctor.activitys.mycenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.tortenor.applibrary.base.BaseActivity;
import com.tortenor.applibrary.view.adapter.DataAdapter;
import com.obsavo.doctor.R;
import com.obsavo.doctor.api.CommonApi;
import com.obsavo.doctor.holders.HospitalSearchHolder;
import com.obsavo.doctor.response.HosptialBean;

public class HospitalSearchActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.hospital_list_search)
    ListView hospitalListSearch;
    @BindView(R.id.back_home)
    ImageView backHome;
    @BindView(R.id.search_button)
    TextView searchButton;
    @BindView(R.id.search_edit)
    EditText searchEdit;
    @BindView(R.id.search_title)
    RelativeLayout searchTitle;
    @BindView(R.id.search_no_hospital)
    TextView searchNoHospital;
    @BindView(R.id.search_no_go)
    TextView searchNoGo;
    @BindView(R.id.search_no_view)
    RelativeLayout searchNoView;
    /**
     * Rows shown in hospitalListSearch; its data list is cleared and refilled each time a result
     * with items is shown.
     */
    private DataAdapter<HosptialBean.ItemsBean> adapter;

    /**
     * The caller receives RESULT_OK with "name" and "code" extras in its onActivityResult under
     * requestCode.
     */
    public static void launchForResult(Activity activity, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(activity, HospitalSearchActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_hospital_search;
    }

    @Override
    public void initView() {

        adapter = new DataAdapter<>();
        // Each row is drawn by HospitalSearchHolder.
        adapter.init(this, HospitalSearchHolder.class);
        hospitalListSearch.setAdapter(adapter);
        backHome.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        searchNoGo.setOnClickListener(this);
        hospitalListSearch.setOnItemClickListener(this::onHospitalItemClick);
    }

    final void onHospitalItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows with cityId -1 act as header rows and ignore taps; any other row returns its name
        // and id.
        if (adapter.getItem(position).getCityId() == -1) {
            // DO NOTHING!
        } else {
            Intent intent = new Intent();
            intent.putExtra("name", adapter.getItem(position).getName());
            // The hospital id travels under the "code" key.
            intent.putExtra("code", adapter.getItem(position).getId());
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void business(Context context) {
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String filterStr = s.toString();
                // Every non-empty edit starts a new request. Only results for the text currently
                // in the field are shown.
                if (filterStr.length() > 0) {
                    searchHospitals(s.toString());
                } else {
                    // Clearing the field empties the list but leaves visibility as last set; after
                    // a search with no match, searchNoView stays visible.
                    adapter.getDataList().clear();
                    adapter.notifyDataSetChanged();
                }
            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_button:
                // An empty field does nothing; a non-empty one repeats the request that typing
                // already sent.
                if (!TextUtils.isEmpty(searchEdit.getText().toString()))
                    searchHospitals(searchEdit.getText().toString());
                break;
            case R.id.back_home:
                finish();
                break;
            case R.id.search_no_go:
                // Opens the manual-entry screen with a title, empty starting text and a hint; its
                // result comes back in onActivityResult under 1009.
                VerifiedEditActivity.start(this, "所在医院", "", "请输入医院名称", 1009);
                break;
        }
    }

    public void searchHospitals(String filter) {
        CommonApi.getInstance().findHospitals(filter).subscribe(newSubscriber((HosptialBean result) -> {
            // Drops stale replies: if the user types "ab" and then "abc", a reply for "ab" that
            // arrives later is ignored because the field now reads "abc".
            if (filter.equals(searchEdit.getText().toString())) {
                showSearchResults(result);
            }
        }));
    }

    private void showSearchResults(HosptialBean berBeanResult) {
        // A null or empty item list counts as no match; the old rows stay in the adapter but the
        // list view is hidden.
        if (berBeanResult.getItems() != null && berBeanResult.getItems().size() > 0) {
            hospitalListSearch.setVisibility(View.VISIBLE);
            searchNoView.setVisibility(View.GONE);
            adapter.getDataList().clear();
            adapter.getDataList().addAll(berBeanResult.getItems());
            adapter.notifyDataSetChanged();
        } else {
            hospitalListSearch.setVisibility(View.GONE);
            searchNoView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful manual entry closes this screen; a cancel keeps the search open. data
        // is forwarded unchanged, so the manual-entry screen's extras reach this screen's caller.
        if (resultCode == RESULT_OK && requestCode == 1009) {
            //手动返回医院名称
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
