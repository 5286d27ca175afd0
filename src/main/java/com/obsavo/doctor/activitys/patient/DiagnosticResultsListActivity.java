package com.obsavo.doctor.activitys.patient;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.SparseBooleanArray;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.obsavo.doctor.R;
import com.obsavo.doctor.api.ApiManager;
import com.obsavo.doctor.response.DiseaseKindMarkBean;
import com.obsavo.doctor.response.RecordIDBean;
import com.tortenor.applibrary.base.BaseActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择诊断结果：列出各疾病分类下的诊断标签（多选，已选的预先勾上），
 * 确定后以 "diagnostic"（ArrayList&lt;DiseaseKindMarkBean.SubsetLabelsBean&gt;）返回。
 */
public class DiagnosticResultsListActivity extends BaseActivity {
    private ListView listView;
    private final List<DiseaseKindMarkBean.SubsetLabelsBean> labels = new ArrayList<>();

    public static void start(Activity activity, int requestCode, List<RecordIDBean.AssessmentLabelsBean> current) {
        Intent intent = new Intent(activity, DiagnosticResultsListActivity.class);
        ArrayList<Integer> ids = new ArrayList<>();
        if (current != null) {
            for (RecordIDBean.AssessmentLabelsBean label : current) {
                ids.add(label.getId());
            }
        }
        intent.putIntegerArrayListExtra("selected", ids);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_diagnostic_results_list;
    }

    @Override
    public void initView() {
        setActionBar(true);
        listView = (ListView) findViewById(R.id.diagnostic_list);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
    }

    @Override
    public void business(Context context) {
        startProgressDialog(getString(R.string.common_tips_get_data));
        ApiManager.getInstance().getDiagnosisLabels().subscribe(newSubscriber(this::showLabels));
    }

    private void showLabels(List<DiseaseKindMarkBean> kinds) {
        stopProgressDialog();
        labels.clear();
        List<String> names = new ArrayList<>();
        for (DiseaseKindMarkBean kind : kinds) {
            if (kind.getSubsetLabels() == null) {
                continue;
            }
            for (DiseaseKindMarkBean.SubsetLabelsBean label : kind.getSubsetLabels()) {
                labels.add(label);
                names.add(kind.getName() + " · " + label.getLabelName());
            }
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        List<Integer> selected = getIntent().getIntegerArrayListExtra("selected");
        for (int i = 0; i < labels.size(); i++) {
            listView.setItemChecked(i, selected != null && selected.contains(labels.get(i).getLabelId()));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.actionbar_sure, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_sure) {
            ArrayList<DiseaseKindMarkBean.SubsetLabelsBean> chosen = new ArrayList<>();
            SparseBooleanArray checked = listView.getCheckedItemPositions();
            for (int i = 0; i < labels.size(); i++) {
                if (checked != null && checked.get(i)) {
                    chosen.add(labels.get(i));
                }
            }
            Intent data = new Intent();
            data.putExtra("diagnostic", (Serializable) chosen);
            setResult(RESULT_OK, data);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
