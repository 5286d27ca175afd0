/*
 * Pull-to-refresh fragment that lists message templates and opens the template list screen for a
 * tapped row. initView wires the ListView, empty view and refresh frame into fields inherited from
 * the base fragment, and attaches a DataAdapter that draws rows with TemplateHolder. business then
 * runs loadTemplates, whose result reaches the adapter through setListData. updateData and
 * moreData are empty, so refresh and load-more gestures fetch nothing new.
 */
package com.obsavo.doctor.fragments;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.tortenor.applibrary.base.BasePtrFragment;
import com.tortenor.applibrary.view.adapter.DataAdapter;
import com.obsavo.doctor.R;
import com.obsavo.doctor.activitys.patient.DiseaseTemplatListActivity;
import com.obsavo.doctor.api.ApiClient;
import com.obsavo.doctor.holders.TemplateHolder;
import com.obsavo.doctor.response.MessageTemplateListBean;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class DiseaseTemplateFragment extends BasePtrFragment {
    public static DiseaseTemplateFragment newInstance() {
        return new DiseaseTemplateFragment();
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_message_template;
    }

    private DataAdapter<MessageTemplateListBean.ItemsBean> adapter;

    @Override
    public void initView(View view) {
        listView = ((ListView) view.findViewById(R.id.message_template_list_view));
        hideView = view.findViewById(R.id.empty_view);
        adapter = new DataAdapter<>();
        adapter.setHolder(this, TemplateHolder.class);
        listView.setAdapter(adapter);

        // Reads the tapped row's label id and name from the adapter by position and passes them,
        // together with 2002, to DiseaseTemplatListActivity.start.
        listView.setOnItemClickListener((parent, view1, position, id) -> DiseaseTemplatListActivity.start(getActivity(), adapter.getItem(position).getLabelId(), 2002, adapter.getItem(position).getLabelName()));
        ptrClassicFrameLayout = (PtrClassicFrameLayout) view.findViewById(R.id.rotate_header_list_view_frame);
    }

    @Override
    public void business(Context mActivity) {
        loadTemplates();
    }

    @Override
    protected void updateData() {
    }

    @Override
    protected void moreData() {
    }

    public void loadTemplates() {
        ApiClient.getService().getMessageTemplates(1).subscribe(newSubscriber(messageTemplateListBean -> {
            // A null or empty item list skips setListData, leaving the adapter with whatever rows
            // it already had.
            if (messageTemplateListBean.getItems() != null && messageTemplateListBean.getItems().size() > 0) {
                setListData(adapter, false, messageTemplateListBean.getItems());
            }
        }));
    }
}
