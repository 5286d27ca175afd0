/*
 * Shows the dossier list in a swipe-to-delete list view, backed by DossierAdapter. resume reloads
 * it from PatientApi and showDossiers rebuilds the adapter from the result. The right-hand title
 * button toggles an edit mode that is pushed into the adapter with setSelect. The add row opens
 * AddDossierActivity. Because the list reloads on resume, a newly saved entry appears on return.
 */
package com.obsavo.doctor.activitys.patient;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortenor.applibrary.annotation.ViewInject;
import com.tortenor.applibrary.base.BaseActivity;
import com.tortenor.applibrary.utils.LogUtils;
import com.tortenor.applibrary.view.custom.LoadDataEemptyView;
import com.tortenor.applibrary.view.deletelistview.ScrollListviewDelete;
import com.obsavo.doctor.R;
import com.obsavo.doctor.adapters.DossierAdapter;
import com.obsavo.doctor.api.PatientApi;
import com.obsavo.doctor.entitys.DossierEntity;
import com.obsavo.doctor.interfaces.DossierItemListener;

import java.util.List;

/**
 * 病历夹
 */
public class DossierActivity extends BaseActivity implements View.OnClickListener, DossierItemListener {

    @ViewInject(id = R.id.tvTitle)
    private TextView tvTitle;
    @ViewInject(id = R.id.btnTvRight, click = "onClick")
    private TextView btnTvRight;
    @ViewInject(id = R.id.btnBack, click = "onClick")
    private ImageView btnBack;
    @ViewInject(id = R.id.load_data_view)
    private LoadDataEemptyView load_data_view;
    @ViewInject(id = R.id.deleteList)
    private ScrollListviewDelete deleteList;
    @ViewInject(id = R.id.lineAddDossier, click = "onClick")
    private LinearLayout lineAddDossier;

    private DossierAdapter dossierAdapter;
    /**
     * Edit-mode flag kept in step with the adapter's select state and the button label. Only
     * onClick changes it, and it starts false to match the "编辑" label set in initView.
     */
    private boolean isEdit = false;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_dossier;
    }

    @Override
    public void initView() {
        tvTitle.setText("病历夹");
        btnBack.setVisibility(View.VISIBLE);
        btnTvRight.setText("编辑");
        btnTvRight.setVisibility(View.VISIBLE);
        dossierAdapter = new DossierAdapter(this);
        deleteList.setAdapter(dossierAdapter);
        dossierAdapter.setOnDossierItemListener(this);
        load_data_view.setOnLoadDataListener(new LoadDataEemptyView.LoadDataListener() {
            @Override
            public void load() {

            }

            @Override
            public void netWork() {

            }
        });
    }

    @Override
    public void business(Context mContext) {
    }

    /**
     * 每次回到本页（包括添加病历后返回）都从服务器重新载入病历夹。
     */
    @Override
    public void resume() {
        PatientApi.getInstance().getDossierList().subscribe(newSubscriber(this::showDossiers));
    }

    /**
     * The adapter contents are replaced wholesale rather than merged, so entries deleted on the
     * server disappear. A null list is treated like an empty one.
     */
    private void showDossiers(List<DossierEntity> list) {
        dossierAdapter.clear();
        if (list != null) {
            for (DossierEntity dossierEntity : list) {
                dossierAdapter.addObject(dossierEntity);
            }
        }
        // The adapter is notified once, after all rows are added, rather than once per item.
        dossierAdapter.notifyDataSetChanged();

        // The empty-state view follows the final count. For example, a null or empty response
        // gives a count of 0, so the view is shown; one or more entries hide it.
        if (dossierAdapter.getCount() > 0) {
            load_data_view.setVisibility(View.GONE);
        } else {
            load_data_view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.lineAddDossier:
                // On return from the add screen, resume runs again and reloads the list.
                getOperation().forward(AddDossierActivity.class, 1);
                break;
            case R.id.btnTvRight:
                // Each tap flips the mode. true sets the adapter to select mode and relabels the
                // button "完成"; false restores normal rows and the "编辑" label.
                if (isEdit) {
                    isEdit = false;
                    dossierAdapter.setSelect(false);
                    btnTvRight.setText("编辑");
                } else {
                    isEdit = true;
                    dossierAdapter.setSelect(true);
                    btnTvRight.setText("完成");
                }
                break;
        }
    }

    @Override
    public void deleteItemListener(DossierEntity dossierEntity, int position) {
        LogUtils.i("======>>>>删除");
    }

    @Override
    public void editItemListener(DossierEntity dossierEntity, int position) {
        LogUtils.i("======>>>>编辑");
    }
}
