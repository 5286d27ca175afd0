/*
 * Sets up a screen with a search box and two lists, one for search results and one for selections.
 * Each list gets its own DataAdapter, which renders rows through DiagnosisHolder. Neither adapter
 * receives data here, and business is empty.
 */
package com.obsavo.doctor.activitys.patient;

import android.content.Context;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.BindView;

import com.tortenor.applibrary.base.BaseActivity;
import com.tortenor.applibrary.view.adapter.DataAdapter;
import com.obsavo.doctor.R;
import com.obsavo.doctor.holders.DiagnosisHolder;

/**
 * Description:查看诊断结果
 */

public class DiagnosticResultsActivity extends BaseActivity {

    @BindView(R.id.search_edit)
    EditText searchEdit;
    @BindView(R.id.select_list_search)
    ListView selectListSearch;
    @BindView(R.id.list_search)
    ListView listSearch;

    /**
     * Separate adapter instances, so each list keeps its own rows.
     */
    private DataAdapter<String> searchAdapter;
    private DataAdapter<String> selectAdapter;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_diagnostic_results;
    }

    @Override
    public void initView() {
        setActionBar(true);

        searchAdapter = new DataAdapter<>();
        searchAdapter.init(this, DiagnosisHolder.class);
        listSearch.setAdapter(searchAdapter);

        selectAdapter = new DataAdapter<>();
        selectAdapter.init(this, DiagnosisHolder.class);
        selectListSearch.setAdapter(selectAdapter);
    }

    @Override
    public void business(Context context) {

    }
}
